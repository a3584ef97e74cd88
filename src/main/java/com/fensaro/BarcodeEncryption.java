/*
 * Turns a barcode plus a five-character scanner SN into the tagged form "ten cipher
 * characters,R,barcode", and turns that form back into its parts. Both directions build the same
 * five shift keys from the last three characters of the text they receive. Because the tagged form
 * ends with the original barcode, Decrypt rebuilds exactly the keys Encryption used. The first
 * five cipher characters hide the fixed check word, which Decrypt decodes and compares to detect
 * altered input. The next five hide the SN under a second key set derived from the first.
 */
package com.fensaro;

public class BarcodeEncryption
{
    // 使用自定义算法加密条码
    // 加密后的条码结构是：[密文10位],[B-Type],[Barcode]
    // 密文前5位由校验密匙加密生成，后5位由扫描枪SN号（必须是5位字符）加密生成；B-Type是条码类型，由[,]分隔；Barcode是条码原码
    // 基本算法：
    // 使用条码的后3位作为密匙基数，加密校验密匙生成前5位
    // 使用扫描枪SN作为Data，加密生成后5位
    // 条码字符表：ASCII码的33 - 126为可见字符，移位时在此范围内循环
    // 密匙生成：
    //   1）使用后三位字符计算出Key集合[k1,k2,k3,k1*k2%256,k3*k4%256]，再交换k2与k3
    //   2）Key集合对应与校验密匙的5个字符进行移位加密
    //   3）由Key集合生成Key2集合：[k1+5, k2/2, k3*2, k4/2, k5*2]，再交换第2、3位
    //   4）Key2集合用于SN加密
    public static boolean Encryption(String barcode, String ScanerSN, RefObject<String> enbarcode)
    {
    	// Cleared first; when the SN length check fails, this same out-parameter carries the error
    	// text instead of a result.
    	enbarcode.argvalue = "";
        if (ScanerSN.length() != 5)
        {
        	enbarcode.argvalue = "扫描枪SN号长度必须是5位";
            return false;
        }
        
        // 校验密匙，解密时用于检验
        final String ValidKey = "MAHAN";
        char otherByte;
        char[] Key_G;
        char[] Key = new char[5];
        
        // The barcode needs at least three characters. Example for a barcode ending "123": Key
        // starts as [49,50,51]. Key[3] = 49*50 % 256 = 146 and Key[4] = 51*146 % 256 = 22. The
        // swap then gives [49,51,50,146,22].
        Key_G = barcode.substring(barcode.length() - 3).toCharArray();
        Key[0] = Key_G[0];
        Key[1] = Key_G[1];
        Key[2] = Key_G[2];
        Key[3] = (char)((Key_G[0] * Key_G[1]) % 256);
        Key[4] = (char)((Key_G[2] * Key[3]) % 256);
        otherByte = Key[1]; Key[1] = Key[2]; Key[2] = otherByte;

        char[] OData = new char[10];

        // 加密ValidKey
        for (int i = 0; i < 5; i++)
            OData[i] = Shift(ValidKey.charAt(i), Key[i], 0);

        // 生成OKey
        Key[0] = (char)((Key[0] + 5) % 256);
        // Continuing the example, this stage yields [54,25,100,73,44], and the swap below makes it
        // [54,100,25,73,44]. Decrypt repeats these steps exactly, so both methods must change
        // together.
        Key[1] = (char)((Key[1] >> 1) % 256);
        Key[2] = (char)((Key[2] << 1) % 256);
        Key[3] = (char)((Key[3] >> 1) % 256);
        Key[4] = (char)((Key[4] << 1) % 256);
        otherByte = Key[1]; Key[1] = Key[2]; Key[2] = otherByte;

        // 加密扫描枪SN
        for (int i = 0; i < 5; i++)
            OData[i + 5] = Shift(ScanerSN.charAt(i), Key[i], 1);
        
        // The type is always R here; Decrypt hands it back as the bar type, and DoParse then takes
        // the GS1 route.
        enbarcode.argvalue = new String(OData) + "," + "R" + "," + barcode; // 条码类型固定为"R"
        return true;
    }

    /**
     * Returns false when the input is under ten characters, when the check word does not decode to
     * the fixed key, or when no non-empty type lies between index 11 and the next comma. The SN
     * out-parameter is filled before the check word is compared, so it can hold decoded text even
     * when the result is false. The comma at index 10 is not tested here; Parse tests it.
     */
    public static boolean Decrypt(String barcode, RefObject<String> scanerSN, RefObject<String> barType, RefObject<String> barcodeSrc)
    {
        scanerSN.argvalue = "";
        barType.argvalue = "";
        barcodeSrc.argvalue = "";
        if (barcode.length() < 10) // 不是加密条码
            return false;
        
    	// 加密后的条码结构是：[密文10位],[B-Type],[Barcode]
        // 密文后5位是扫描枪SN号；B-Type是条码类型，由[,]分隔；Barcode是条码原码
        // 使用密匙：MAHAN是为了检验密匙
        final String ValidKey = "MAHAN";
        char otherByte;
        
        // 取尾
        char[] Key_G;
        char[] IData;
        char[] Key = new char[5];
        
        Key_G = barcode.substring(barcode.length() - 3).toCharArray();
        Key[0] = Key_G[0];
        Key[1] = Key_G[1];
        Key[2] = Key_G[2];
        Key[3] = (char)((Key_G[0] * Key_G[1]) % 256);
        Key[4] = (char)((Key_G[2] * Key[3]) % 256);
        otherByte = Key[1]; Key[1] = Key[2]; Key[2] = otherByte;

        // 取头部加密字符串
        IData = barcode.substring(0, 10).toCharArray();
        // The shift modes are the reverse of Encryption's: mode 1 undoes the check-word shift, and
        // mode 0 undoes the SN shift.
        char[] OData = new char[10];

        // 解密ValidKey
        for (int i = 0; i < 5; i++)
            OData[i] = Shift(IData[i], Key[i], 1);

        // 生成OKey
        Key[0] = (char)((Key[0] + 5) % 256);
        Key[1] = (char)((Key[1] >> 1) % 256);
        Key[2] = (char)((Key[2] << 1) % 256);
        Key[3] = (char)((Key[3] >> 1) % 256);
        Key[4] = (char)((Key[4] << 1) % 256);
        otherByte = Key[1]; Key[1] = Key[2]; Key[2] = otherByte;

        // 解密扫描枪SN
        for (int i = 0; i < 5; i++)
            OData[i + 5] = Shift(IData[i + 5], Key[i], 0);

        String validKey = new String(OData, 0, 5);
        scanerSN.argvalue = new String(OData, 5, 5);
        
        if (!validKey.equals(ValidKey))
        {
            return false;
        }
        else
        {
        	// 加密后的条码结构是：[密文10位],[B-Type],[Barcode]
            // 第11位一定是[,]；B-Type是条码类型，由[,]分隔，起始位置11；Barcode是条码原码
            int startindex, index;
            startindex = 11;
            // Example: for "XXXXXXXXXX,R,0106..." the index is 12, the type is "R", and everything
            // after that comma is the original barcode.
            index = barcode.indexOf(",", startindex);
            if (index <= 11)
            	return false;
            barType.argvalue = barcode.substring(startindex, index);
            barcodeSrc.argvalue = barcode.substring(index + 1);
            
            return true;
        }
    }

    // 为了保证加密后字符可显示而私有算法
    private static char Shift(char ByteData, char ShiftBit, int ShiftMode)
    {
        // Moves the character one step per loop pass, wrapping between '!' (33) and '~' (126). The
        // ring has 94 characters, so a key of 146 moves 52 places net. For example, 'M' moved
        // forward by 3 gives 'P', and '~' moved forward by 1 gives '!'. Any mode other than 0 or 1
        // returns the input unchanged.
        if (ShiftMode == 1) // 解密
        {
            for (int i = 0; i < ShiftBit; i++)
            {
                ByteData--;
                if (ByteData < '!')
                    ByteData = '~';
            }
        }
        else
            if (ShiftMode == 0) // 加密
            {
                for (int i = 0; i < ShiftBit; i++)
                {
                	ByteData++;
                    if (ByteData > '~')
                    	ByteData = '!';
                }
            }
        return ByteData;
    }
}
