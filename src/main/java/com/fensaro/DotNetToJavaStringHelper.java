/*
 * Static helpers that copy two C# string methods: a null-or-empty check and trimming one given
 * character from both ends.
 */
package com.fensaro;

//C#字符串方法在Java中的对应实现
public final class DotNetToJavaStringHelper
{
    //字符串为null或空时返回true
    public static boolean isNullOrEmpty(String string)
    {
        return string == null || string.length() == 0;
    }

    //去掉字符串两端的指定字符
    public static String trim(String string, char trimChar)
    {
        // Start and end move inward while they hit trimChar. For "--ab-" with '-' they stop at 2
        // and 4, giving "ab". An all-dash string gives "", and a null string throws
        // NullPointerException.
        int start = 0, end = string.length();
        while (start < end && string.charAt(start) == trimChar) start++;
        while (end > start && string.charAt(end - 1) == trimChar) end--;
        return string.substring(start, end);
    }
}
