/*
 * Splits a GS1-128 data string into application-identifier fields. Each enum constant gives its AI
 * code, its data length and whether that length is fixed. Parse walks the string once from the
 * left. It skips commas, matches a two-digit AI prefix, then takes exactly the fixed length, or
 * for variable fields everything up to the next comma or the maximum length. Results go into a
 * HashMap, so an AI that appears twice keeps its last value.
 */
package com.fensaro;

import java.util.HashMap;

//GS1-128 (UCC/EAN-128) 条码按应用标识符(AI)解析
public class GS1
{
    //应用标识符：AI、数据长度、是否定长（不定长时长度为最大长度）
    public enum AII
    {
        Sscc("00", 18, true),					//系列货运包装箱代码
        Gtin("01", 14, true),					//全球贸易项目代码
        Content("02", 14, true),				//所含贸易项目代码
        Lot("10", 20, false),					//批号
        ProdDate("11", 6, true),				//生产日期
        PackDate("13", 6, true),				//包装日期
        BestBefore("15", 6, true),				//保质期
        Expiry("17", 6, true),					//有效期
        Serial("21", 20, false),				//系列号
        Count("30", 8, false);					//数量

        private String ai;
        private int length;
        private boolean fixed;

        private AII(String ai, int length, boolean fixed)
        {
            this.ai = ai;
            this.length = length;
            this.fixed = fixed;
        }

        public String getAI()
        {
            return ai;
        }
    }

    //解析条码，分隔符0x1D已由BarcodeSimple.Parse替换为[,]
    //遇到未知标识或定长数据不足时：throwException为false返回已解析部分，为true抛出IllegalArgumentException
    public static HashMap<AII, String> Parse(String data, boolean throwException)
    {
        HashMap<AII, String> ret = new HashMap<AII, String>();
        int pos = 0;
        while (pos < data.length())
        {
            if (data.charAt(pos) == ',')
            {
                pos++;
                continue;
            }
            AII aii = null;
            for (AII item : AII.values())
            {
                // There is no break, but all ten codes are distinct two-digit strings, so at most
                // one matches.
                if (data.startsWith(item.getAI(), pos)) aii = item;
            }
            if (aii == null)
            {
                if (throwException) throw new IllegalArgumentException("GS1标识无法识别:" + data.substring(pos));
                return ret;
            }
            pos += aii.getAI().length();
            // End is clipped to the string length so the substring calls cannot run past it.
            int end = Math.min(pos + aii.length, data.length());
            // For example, "1724" leaves two digits for Expiry's six, so parsing ends there.
            if (aii.fixed && end - pos < aii.length)
            {
                if (throwException) throw new IllegalArgumentException("GS1标识(" + aii.getAI() + ")数据长度不足!");
                return ret;
            }
            int separator = data.indexOf(',', pos);
            // Fixed fields ignore commas. A variable field stops at a comma inside its maximum
            // length, so "10ABC,21X" gives Lot "ABC".
            if (!aii.fixed && separator >= 0 && separator < end) end = separator;
            ret.put(aii, data.substring(pos, end));
            // No comma is needed after a fixed field: in "1712345610ABC", Lot starts straight
            // after the six Expiry digits.
            pos = end;
        }
        return ret;
    }
}
