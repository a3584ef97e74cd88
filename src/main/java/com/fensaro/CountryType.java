/*
 * Holds one prefix range for Country's lookup: the inclusive bounds min and max, and the name
 * returned when a code falls within them, all set through the constructor's setters.
 */
package com.fensaro;

	public class CountryType
	{
		private int min;
		public final int getMin()
		{
			return min;
		}
		public final void setMin(int value)
		{
			min = value;
		}

		private int max;
		public final int getMax()
		{
			return max;
		}
		public final void setMax(int value)
		{
			max = value;
		}

		private String countryName;
		public final String getCountryName()
		{
			return countryName;
		}
		public final void setCountryName(String value)
		{
			countryName = value;
		}

		public CountryType(int Min, int Max, String CountryName)
		{
			setMin(Min);
			setMax(Max);
			setCountryName(CountryName);
		}
	}
