/*
 * Splits one scanned string into a BarcodeObject. Parse first removes an optional ten-character
 * prefix: it decrypts and verifies the prefix when the input has 16 or more characters, and
 * otherwise only reads the type between commas. DoParse then chooses GS1, HIBC or EAN/UPC handling
 * from the bar type and a leading '+', and falls back to another family when a parse fails.
 * SetGS1Object, DoGTINParse, CheckGS1VerifyCode and SetHibcObject copy parsed fields into the
 * object. Every result and error travels in that one object, and its ErrNo decides what Parse
 * returns.
 */
package com.fensaro;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class BarcodeSimple
{
    //解析条码
    public static boolean Parse(String barcode, RefObject<BarcodeObject> barObject)
    {
    	// A new object is made on every call, so BarcodeSrc keeps the raw input even when
    	// decryption fails.
    	barObject.argvalue = new BarcodeObject();
    	barObject.argvalue.setErrNo(0);
    	barObject.argvalue.setBarcodeSrc(barcode);
        // An encrypted string has at least 16 characters: ten cipher characters, ",R," and a
        // barcode of three or more. Index 10 is read only after the length test passes. A longer
        // input with a comma at index 10 must decrypt, or Parse fails with -1 without calling
        // DoParse.
        if (barcode.length() >= 16 && barcode.charAt(10) == ',') // 扫描枪条码命名特征
        { // 首先处理扫描枪条码
            // 解密条码
            RefObject<String> scanerSN = new RefObject<String>(null);
            RefObject<String> barType = new RefObject<String>(null);
            RefObject<String> barcodeSrc = new RefObject<String>(null);
            if (!BarcodeEncryption.Decrypt(barcode, scanerSN, barType, barcodeSrc))
            {
                barObject.argvalue.setErrMsg("条码扫描字符被串改!");
                barObject.argvalue.setErrNo(-1);
                return false;
            }
            else
            {
                // 解密成功
                barObject.argvalue.setScanerSN(scanerSN.argvalue);
                barObject.argvalue.setBarType(barType.argvalue);
                // Takes everything before the first occurrence of the original barcode.
                barObject.argvalue.setBarcodeControlSymbol(barcode.substring(0, 
                    barcode.indexOf(barcodeSrc.argvalue)));
                barcode = barcodeSrc.argvalue;
            }
        }
        else
            if (barcode.length() > 10 && barcode.length() < 16 && barcode
                .charAt(10) == ',') // 普通的编码方式处理： BarType,Barcode
            {
                int startindex, index;
                startindex = 11;
                index = barcode.indexOf(",", startindex);
                // With no second comma after index 11, the input stays whole and BarType stays
                // null.
                if (index > startindex)
                {
                    barObject.argvalue.setBarType(barcode.substring(startindex, 
                        index));
                    barcode = barcode.substring(index + 1);
                }
            }
        // 替换条码中分隔符0x1D
        if (barcode.indexOf(0x1D) >= 0) barcode = barcode.replace(((char)0x1D), ',');
        
        // 0x1D, the GS1 group separator, has already been replaced with commas at this point, so
        // GS1.Parse receives comma-separated text.
        barObject.argvalue.setBarcode(barcode);
        
        // Success is judged only by ErrNo. A fallback parse that leaves an earlier failure code in
        // place therefore makes Parse return false.
        barObject.argvalue = DoParse(barObject.argvalue);
        if (barObject.argvalue.getErrNo() != 0)
        	return false;
        else
        	return true;
    }

    /**
     * Runs at most three passes. A failed GS1 or HIBC pass records its error, clears barType and
     * drops that family's flag. The next pass then defaults to the other family or, with neither
     * flag left, to E, whose branch returns. Types other than R, ED, Q, A, E and H return on the
     * first pass with nothing parsed.
     */
    private static BarcodeObject DoParse(BarcodeObject barObject)
    {
        // Remembers an earlier failure, so that a later successful parse can append a hint about
        // the printed format.
        int curErrNo = 0;
        // 处理无BarType的情况
        String barType;
        if (barObject.getBarType() == null) barObject.setBarType("");
        barType = barObject.getBarType().toUpperCase();
        final int retry = 3;
        boolean
            IsGS1 = true,
            IsHIBC = true;
        // An empty barcode makes charAt(0) throw. A leading '+' marks a HIBC candidate and
        // anything else a GS1 candidate, so exactly one flag starts true.
        if (String.valueOf(barObject.getBarcode().charAt(0)).equals("+")) IsGS1 = false;
        else IsHIBC = false;

        // 非HIBC条码（不以+开头）的A类型按E处理
        if (!IsHIBC && barType.equals("A")) barType = "E";
        // 共有重试次数次，重试次数在内部自增
        int retryCount = 0;
        while (retryCount < retry)
        {
            // Only the GS1 and HIBC picks reset ErrNo; the E fallback keeps the last failure code.
            // Example: a barcode without '+' and typed Q fails HIBC, then retries as R with ErrNo
            // reset to 0. If that succeeds, the GS1 hint is appended to its message.
            if (DotNetToJavaStringHelper.isNullOrEmpty(barType))
            {
                if (IsGS1)
                {
                    barType = "R";
                    barObject.setErrNo(0);
                    barObject.setErrMsg("");
                }
                if (IsHIBC)
                {
                    barType = "Q";
                    barObject.setErrNo(0);
                    barObject.setErrMsg("");
                }
                if (!IsHIBC && !IsGS1) barType = "E";
            }

            if (barType.equals("R") || barType.equals("ED"))
            {
                //先当作此类标签来处理
                HashMap<GS1.AII, String> ret = GS1.Parse(barObject.getBarcode(), false);
                // An empty map counts as "not GS1".
                if (ret.size() > 0)
                {
                    SetGS1Object(ret, barObject);
                    if (curErrNo != 0) barObject.setErrMsg(barObject.getErrMsg() + "条码格式错误!请使用GS1-128 (UCC/EAN-128)格式打印GS1条码!");
                    return barObject;
                }
                else
                {
                //解析失败，回到没BarCode状态
                    retryCount++;
                    barType = "";
                    IsGS1 = false;

                    barObject.setErrNo(-101);
                    barObject.setErrMsg("条码无GS1标识字段!");
                    curErrNo = barObject.getErrNo();
                    barObject.setRetryTimes(retryCount);
                }
            }
            else
            {
                if (barType.equals("Q") || barType.equals("A"))
                {
                	// 检测HIBC错误格式
                	HibcBarcode hibc = new HibcBarcode(barObject.getBarcode());
                	HibcBarcode.ResultCode rs;
                    rs = hibc.parse();
                    if (rs == HibcBarcode.ResultCode.Success)
                    {
                    	SetHibcObject(hibc, barObject);
                        if (curErrNo != 0) barObject.setErrMsg(barObject.getErrMsg() +
                            "条码格式错误!请使用code128格式打印HIBC条码!");
                        return barObject;
                    }
                    else
                    {
                    //解析失败，回到没BarCode状态
                        retryCount++;
                        barType = "";
                        IsHIBC = false;
                        // HIBC failures are reported as -200 minus the result code's value.
                        barObject.setErrNo(-200 - rs.getValue());
                        barObject.setErrMsg("HIBC标识解析失败:" + hibc.getErrMsg());
                        curErrNo = barObject.getErrNo();
                        barObject.setRetryTimes(retryCount);
                    }
                }
                else
                {
                    if (barType.equals("E") || barType.equals("H"))
                    {
                        // A 12-digit UPC-A code gains a leading 0, giving the 13-digit form
                        // handled below.
                        if (barType.equals("H") && barObject.getBarcode().length() == 12)
                            barObject.setBarcode("0" + barObject.getBarcode());
                        
                        barObject.setMainCode(barObject.getBarcode());
                        barObject.setBarcodeType(BarcodeType.Primary);
                        int length = barObject.getMainCode().length();
                        // Example: "6901234567892" looks up country 690. If the lookup succeeds,
                        // manufacturer is "12345" and merchandise "6789"; the check char "2" is
                        // set either way. An 8-digit code gets only a country and a check char. A
                        // non-numeric prefix throws in parseInt, the exception is swallowed, and
                        // these fields stay unset.
                        if (length == 13 || length == 8)
                        {
                            String country = barObject.getMainCode().substring(0, 3);
                            try
                            {
                                int countryCode = Integer.parseInt(country);
                                RefObject<String> countryName = new RefObject<String>(null);
                                if (Country.GetCountryName(countryCode, countryName))
                                {
                                    barObject.setCountry(countryName.argvalue);
                                    if (length == 13)
                                    {
                                        barObject.setManufacturer(barObject.getMainCode().substring(3, 5 + 3));
                                        barObject.setMerchandise(barObject.getMainCode().substring(8, 4 + 8));
                                    }
                                }
                                barObject.setCheckChar(String.valueOf(barObject.getMainCode().charAt(
                                    barObject.getMainCode().length() - 1)));
                            }
                            catch (Exception ex)
                            {
                            }
                        }
                    }
                    // Returns without touching ErrNo, so any code left by an earlier failed pass
                    // survives.
                    return barObject;
                }
            }
        }
        return barObject;
    }

    /**
     * HashMap iteration order is unspecified. When several AIs write the same field, such as 00
     * and 01 both setting MainCode, the one visited last wins. AIs not listed here are ignored.
     */
    private static void SetGS1Object(HashMap<GS1.AII, String> ret, BarcodeObject barObject)
    {
        for (java.util.Map.Entry<GS1.AII, String> item : ret.entrySet())
        {
            String ai = item.getKey().getAI();
            if (ai.equals("00"))
            {
                barObject.setMainCode(ai + item.getValue());
                barObject.setBarcodeType(BarcodeType.Primary);
            }
            else
                if (ai.equals("01")
                || ai.equals("02"))
                {
                    barObject.setMainCode(ai + item.getValue());
                    barObject.setBarcodeType(BarcodeType.Primary);
                    DoGTINParse(barObject);
                }
                else
                    if (ai.equals("10"))
                    {
                        barObject.setLot(item.getValue());
                    }
                    else
                        if (ai.equals("11")
                        || ai.equals("13"))
                        {
                        	// Expects a YYMMDD value of at least six characters; a shorter value
                        	// makes substring throw outside the try. Day 00 stands for the last
                        	// day of the month.
                        	boolean isDay2Month = false;
                            String day = item.getValue().substring(4, 6);
                            if (day.equals("00"))
                            {
                            	isDay2Month = true;
                            }

                            // The century is fixed to 20, so for example "240215" becomes
                            // "2024-02-15".
                            String makeDate = "20" + item.getValue().substring(0, 2) + "-" +
                                item.getValue().substring(2, 4) + "-" +
                                (isDay2Month ? "01" : day);
                            try
                            {
                            	// SimpleDateFormat is lenient by default, so this parse mainly
                            	// rejects non-numeric parts, while out-of-range months roll over
                            	// instead of failing. For a normal day the assembled string is
                            	// stored, not the parsed date.
                            	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                Date date;
                            	date = formatter.parse(makeDate);
                                
                                // 日为00时取当月最后一天
                                if (isDay2Month)
                                {
                                    // Moves from the 1st to the 1st of the next month and back one
                                    // day. For example, "240200" gives 2024-03-01 minus one day,
                                    // which is 2024-02-29.
                                    Calendar myCal = Calendar.getInstance();
                                    myCal.setTime(date);
                                    myCal.add(Calendar.MONTH, 1);
                                    myCal.add(Calendar.DAY_OF_MONTH, -1);
                                    date = myCal.getTime();
                                    barObject.setMakeDate(formatter.format(date));
                                }
                                else
                                {
                                    barObject.setMakeDate(makeDate);
                                }
                                
                            }
                            catch (Exception ex)
                            {
                                barObject.setErrNo(-111); //生产日期错误
                                barObject.setErrMsg("GS1标识生产日期(" + ai + ")解析错误!");
                            }
                        }
                        else
                            if (ai.equals("15")
                            || ai.equals("17"))
                            {
                            	// Same YYMMDD handling as AI 11/13, but writes ExpirationDate and
                            	// uses error -117.
                            	boolean isDay2Month = false;
                                String day = item.getValue().substring(4, 6);
                                if (day.equals("00"))
                                {
                                	isDay2Month = true;
                                }

                                String expirationDate = "20" + item.getValue().substring(0, 2) + "-" +
                                    item.getValue().substring(2, 4) + "-" +
                                    (isDay2Month ? "01" : day);
                                try
                                {
                                	SimpleDateFormat  formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date;
                                	date = formatter.parse(expirationDate);
                                    if (isDay2Month)
                                    {
                                        Calendar myCal = Calendar.getInstance();
                                        myCal.setTime(date);
                                        myCal.add(Calendar.MONTH, 1);
                                        myCal.add(Calendar.DAY_OF_MONTH, -1);
                                        date = myCal.getTime();

                                        barObject.setExpirationDate(formatter.format(date));
                                    }
                                    else
                                    {
                                        barObject.setExpirationDate(expirationDate);
                                    }
                                }
                                catch (Exception ex)
                                {
                                    barObject.setErrNo(-117); //有效日期错误
                                    barObject.setErrMsg("GS1标识有效日期(" + ai + ")解析错误!");
                                }
                            }
                            else
                                if (ai.equals("21"))
                                {
                                    barObject.setSN(item.getValue());
                                }
                                else
                                    if (ai.equals("30"))
                                    {
                                        barObject.setPackageAmount(item.getValue());
                                    }
        }
        // 处理混合条码
        if (!DotNetToJavaStringHelper.isNullOrEmpty(barObject.getMainCode()) && ret.size() > 1)
        {
            // Example: "010690123456789210ABC" with main code "0106901234567892" leaves "10ABC" as
            // SubCode.
            barObject.setSubCode(barObject.getBarcode().replace(barObject.getMainCode(), ""));
            barObject.setBarcodeType(BarcodeType.Concatenated);
        }
        if (DotNetToJavaStringHelper.isNullOrEmpty(barObject.getMainCode()))
        {
            // No main code, including one cleared by DoGTINParse, marks the label Secondary with
            // the whole barcode as SubCode.
            barObject.setSubCode(barObject.getBarcode());
            barObject.setBarcodeType(BarcodeType.Secondary);
        }
    }

    /**
     * Expects MainCode to be an AI followed by a GTIN-14. Example "0106901234567892": gtin is
     * "06901234567892", Package is "0", country comes from "690", manufacturer is "12345" and
     * merchandise "6789". Each failure sets its error and returns, leaving the later fields unset;
     * only the length failure clears MainCode.
     */
    private static void DoGTINParse(BarcodeObject barObject)
    {
        // 去掉前2字符
        String gtin = barObject.getMainCode().substring(2);
        barObject.setPackage(String.valueOf(gtin.charAt(0)));
        if (gtin.length() < 4)
        {
        	barObject.setMainCode("");
        	barObject.setErrNo(-107);
        	barObject.setErrMsg("GS1标识GTIN长度太短!");
            return;
        }
        int countryCode;
        try
        {
            countryCode = Integer.parseInt(gtin.substring(1, 1 + 3));
        }
        catch (Exception ex)
        {
        	barObject.setErrNo(-102);
        	barObject.setErrMsg("GS1标识GTIN前缀码无法解析为数字!");
            return;
        }
        RefObject<String> countryName = new RefObject<String>(null);
        if (!Country.GetCountryName(countryCode, countryName))
        {
        	barObject.setErrNo(-103);
        	barObject.setErrMsg("GS1标识GTIN前缀码无法找到相应国家!");
            return;
        }
        else
        {
        	barObject.setCountry(countryName.argvalue);
        }
        if (!CheckGS1VerifyCode(barObject)) return;

        barObject.setManufacturer(gtin.substring(4, 5 + 4)); //4～8
        barObject.setMerchandise(gtin.substring(9, 4 + 9)); //9～12
    }

    private static boolean CheckGS1VerifyCode(BarcodeObject barObject)
    {
    	// Needs 16 characters: the two-digit AI and 14 GTIN digits.
    	if(barObject.getMainCode().length() < 16) {
    		barObject.setErrNo(-106);
    		barObject.setErrMsg("GTIN码长度不对!");
    		return false;
    	}
    	// Takes the 13 data digits, leaving out the AI and the check digit. Weights alternate 3
    	// and 1, starting at the rightmost data digit, which has the even index 12.
    	String gtin = barObject.getMainCode().substring(2,  2+13);
        // 计算校验位
        int iCodeSum = 0;
        for (int i = gtin.length() - 1; i >= 0; i--)
        {
            if (gtin.charAt(i) < '0' || gtin.charAt(i) > '9')
            {
            	barObject.setErrNo(-104);
            	barObject.setErrMsg("GTIN码不能出现非数字!");
                return false;
            }

            int num = gtin.charAt(i) - 48;
            iCodeSum += i % 2 == 0 ? num * 3 : num;
        }

        // Example "0690123456789": the even-index digits sum to 34, tripled to 102, and the
        // odd-index digits add 26, giving 128. The check digit is then 10 - 8 = 2. A sum ending in
        // 0 gives "0".
        String checkDigit = String.valueOf(10 - (iCodeSum % 10 == 0 ? 10 : iCodeSum % 10));
        // Compared with the last character of MainCode, which for exactly 16 characters is the
        // GTIN check digit.
        String scannedCheckDigit = String.valueOf(barObject.getMainCode().charAt(barObject.getMainCode().length() - 1));
        if (!scannedCheckDigit.equals(checkDigit))
        {
        	barObject.setErrNo(-105);
        	barObject.setErrMsg("GTIN码校验位校验失败!");
            return false;
        }
        else {
        	return true;
        }
    }

    //处理Hibc码
    private static void SetHibcObject(HibcBarcode hibc, BarcodeObject barObject)
    {
    	// Concatenated keeps both codes, Primary keeps only MainCode, and Secondary stores the
    	// HIBC barcode as SubCode.
    	barObject.setBarcodeType(hibc.getbarcodeType());
        switch (barObject.getBarcodeType())
        {
            case Concatenated:
            	barObject.setMainCode(hibc.getbarcode());
            	barObject.setSubCode(hibc.getsubcode());
                break;
            case Primary:
            	barObject.setMainCode(hibc.getbarcode());
                break;
            case Secondary:
            	barObject.setSubCode(hibc.getbarcode());
                break;
            default:
                break;
        }
        barObject.setManufacturer(hibc.getlabelerId());
        barObject.setMerchandise(hibc.getproductNumber());

        // Keeps the hour but forces minutes and seconds to 00. A date whose formatted year is 0001
        // or 1970 is stored as empty.
        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        String expDate = dtf.format(hibc.getexpirationDate());
        if (!expDate.startsWith("0001") && !expDate.startsWith("1970"))
        	barObject.setExpirationDate(expDate);
        else
        	barObject.setExpirationDate("");
        barObject.setLot(hibc.getlot());
        barObject.setSN(hibc.getserial());
        // Unit and quantity are ints, copied across as decimal text.
        barObject.setUnit(new Integer(hibc.getunitOfMeasure()).toString());
        barObject.setPackageAmount(new Integer(hibc.getquantity()).toString());
        barObject.setCheckChar(hibc.getcheckCharacter());
    }
}
