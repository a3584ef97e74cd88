/*
 * Label content kinds, each with an int code, plus a reverse lookup map that the constructor
 * fills.
 */
package com.fensaro;

//条码包含的数据类型
public enum BarcodeType
{
	Concatenated(1),					//包含零售与内部信息
	Primary(2),            				//只有零售信息
	Secondary(3),            			//只有内部产品信息
	Merged(4);								//合并多码
	
	private int intValue;
	private static java.util.HashMap<Integer, BarcodeType> mappings;
	/**
	 * The map is created lazily because enum constructors run before the static field
	 * initialisers; forValue returns null for unknown codes such as 0.
	 */
	private synchronized static java.util.HashMap<Integer, BarcodeType> getMappings()
	{
		if (mappings == null)
		{
			mappings = new java.util.HashMap<Integer, BarcodeType>();
		}
		return mappings;
	}
	
	private BarcodeType(int value)
	{
		intValue = value;
        getMappings().put(value, this);
    }
	
	public int getValue()
	{
		return intValue;
	}
	
	public static BarcodeType forValue(int value)
	{
		return getMappings().get(value);
	}
}
