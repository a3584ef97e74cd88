package com.fensaro;

	/**
	 * One lookup range with inclusive min and max and its display name. The name is null for the
	 * sentinel.
	 */
	public class CountryType
	{
		private int privateMin;
		public final int getMin()
		{
			return privateMin;
		}
		public final void setMin(int value)
		{
			privateMin = value;
		}

		private int privateMax;
		public final int getMax()
		{
			return privateMax;
		}
		public final void setMax(int value)
		{
			privateMax = value;
		}

		private String privateCountryName;
		public final String getCountryName()
		{
			return privateCountryName;
		}
		public final void setCountryName(String value)
		{
			privateCountryName = value;
		}

		public CountryType(int Min, int Max, String CountryName)
		{
			setMin(Min);
			setMax(Max);
			setCountryName(CountryName);
		}
	}
