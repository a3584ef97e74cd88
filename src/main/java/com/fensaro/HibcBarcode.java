package com.fensaro;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Parses an HIBC barcode string into primary fields (labeler, product number, unit of measure) and
 * secondary fields (lot, serial, quantity, expiration date), plus the check and link characters. A
 * separate primary and secondary can be joined with merge.
 */
public class HibcBarcode
{
    public final String getbarcode()
    {
        return barcode;
    }
    private void setbarcode(String value)
    {
       barcode = value;
    }
    /**
     * The scanned text as given. For a concatenated code, parse cuts it down to the part before
     * the '/'.
     */
    private String barcode;
    public final String getsubcode()
    {
        return subcode;
    }
    public final void setsubcode(String value)
    {
       subcode = value;
    }
    /**
     * The secondary part of a concatenated code with its closing characters. Only parse sets it.
     */
    private String subcode;
    public final String getmergedBarcode()
    {
        return mergedBarcode;
    }
    private void setmergedBarcode(String value)
    {
       mergedBarcode = value;
    }
    /**
     * After merge, this holds the raw barcode of the other half of the pair.
     */
    private String mergedBarcode;
    public final BarcodeType getbarcodeType()
    {
        return barcodeType;
    }
    private void setbarcodeType(BarcodeType value)
    {
       barcodeType = value;
    }
    private BarcodeType barcodeType = BarcodeType.forValue(0);
    public final String getlabelerId()
    {
        return labelerId;
    }
    private void setlabelerId(String value)
    {
       labelerId = value;
    }
    private String labelerId;
    public final String getproductNumber()
    {
        return productNumber;
    }
    private void setproductNumber(String value)
    {
       productNumber = value;
    }
    private String productNumber;
    public final String getlot()
    {
        return lot;
    }
    private void setlot(String value)
    {
       lot = value;
    }
    private String lot;
    public final String getserial()
    {
        return serial;
    }
    private void setserial(String value)
    {
       serial = value;
    }
    private String serial;
    public final String getcheckCharacter()
    {
        return checkCharacter;
    }
    private void setcheckCharacter(String value)
    {
       checkCharacter = value;
    }
    private String checkCharacter;
    public final String getlinkCharacter()
    {
        return linkCharacter;
    }
    private void setlinkCharacter(String value)
    {
       linkCharacter = value;
    }
    private String linkCharacter;
    public final java.util.Date getexpirationDate()
    {
        return expirationDate;
    }
    private void setexpirationDate(java.util.Date value)
    {
       expirationDate = value;
    }
    /**
     * Stays at the epoch (1 January 1970 UTC) when the barcode carries no expiration date.
     */
    private java.util.Date expirationDate = new java.util.Date(0);
    public final int getunitOfMeasure()
    {
        return unitOfMeasure;
    }
    private void setunitOfMeasure(int value)
    {
       unitOfMeasure = value;
    }
    private int unitOfMeasure;
    public final int getquantity()
    {
        return quantity;
    }
    private void setquantity(int value)
    {
       quantity = value;
    }
    /**
     * Stays 0 unless the secondary has quantity id 8 or 9.
     */
    private int quantity;
    public final String getErrMsg()
    {
        return errMsg;
    }
    public final void setErrMsg(String value)
    {
       errMsg = value;
    }
    /**
     * Not every failure sets a message; empty input and several slashes return a code only.
     */
    private String errMsg;

    public HibcBarcode(String barcode)
    {
        this.setbarcode(barcode);
    }

    /**
     * Results are written into this object. On failure, fields set before the failing step keep
     * their values.
     */
    public final ResultCode parse()
    {
        return HibcBarcode.parse(this);
    }

    /**
     * Joins a linked primary and secondary (see isPair) into this object, which becomes Merged;
     * the other object is not changed. Returns false for a concatenated code, two codes of the
     * same type or an unlinked pair.
     */
    public final boolean merge(HibcBarcode hibc)
    {
        HibcBarcode primary, secondary;

        if (getbarcodeType() == BarcodeType.Concatenated || hibc.getbarcodeType() == BarcodeType.Concatenated || getbarcodeType() == hibc.getbarcodeType())
        {
            return false;
        }

        primary = getbarcodeType() == BarcodeType.Primary ? this : hibc;
        secondary = getbarcodeType() == BarcodeType.Secondary ? this : hibc;

        if (!HibcBarcode.isPair(primary, secondary))
        {
            return false;
        }

        setbarcodeType(BarcodeType.Merged);
        // Only the fields this half lacks are copied from the other.
        if (this == primary)
        {
            setmergedBarcode(secondary.getbarcode());
            setexpirationDate(secondary.getexpirationDate());
            setlot(secondary.getlot());
            setquantity(secondary.getquantity());
            setserial(secondary.getserial());
        }
        else
        {
            setmergedBarcode(primary.getbarcode());
            setlabelerId(primary.getlabelerId());
            setproductNumber(primary.getproductNumber());
            setunitOfMeasure(primary.getunitOfMeasure());
        }
        return true;
    }

    /**
     * A pair is linked when the primary's check character equals the secondary's link character.
     * Null or wrongly typed arguments give false.
     */
    public static boolean isPair(HibcBarcode primary, HibcBarcode secondary)
    {
        if (primary == null || primary.getbarcodeType() != BarcodeType.Primary || secondary == null || secondary.getbarcodeType() != BarcodeType.Secondary)
        {
            return false;
        }

        return primary.getcheckCharacter().equals(secondary.getlinkCharacter());
    }

    private static ResultCode parse(HibcBarcode hibc)
    {
        //copy the original barcode string
        String barcode = new String(hibc.getbarcode());
        String potentialCheckAndLinkChars;

        ResultCode rc;
        String[] subStrings;

        if (DotNetToJavaStringHelper.isNullOrEmpty(barcode) || barcode.length() < 1)
        {
            return ResultCode.BarcodeNotHIBC;
        }

        // Leading and trailing '*' are removed first, so a scan such as "*+A99912345C*" is
        // accepted.
        barcode = DotNetToJavaStringHelper.trim(barcode, '*');

        //The first character of the standard HIBC identifies the labeler as being an HIBCC accredited
        //company and is represented by the '+' character.
        //If the first character of the barcode is not '+' this is not an HIBCC barcode
        if (barcode.length() < 1 || barcode.charAt(0) != '+')
        {
            hibc.setErrMsg("不是HIBC条码!");
            return ResultCode.BarcodeNotHIBC;
        }

        barcode = barcode.substring(1);

        // Characters must remain after the two trailing ones are set aside below.
        if (barcode.length() < 4)
        {
            hibc.setErrMsg("条码长度小于4!");
            return ResultCode.InvalidBarcode;
        }
        //The last character of the primary data string is a check digit, which is calculated by all the preceding characters
        //and provide an integrity check to make sure the data has not been corrupted.
        potentialCheckAndLinkChars = barcode.substring(barcode.length() - 2);
        barcode = barcode.substring(0, barcode.length() - 2);

        //Split the working string with Slash( / ) character
        subStrings = barcode.split("[/]", -1);

        // With one part, the trailing characters are put back and the first character decides the
        // type: a letter for a primary, a digit or '$' for a secondary.
        if (subStrings.length == 1)
        {
            barcode = barcode + potentialCheckAndLinkChars;
            //Either primary or secondary data only.
            //We know that the first charater (after the identifier) in a linked primary data string is always a letter. 
            //The first character in secondary is either a number or the $ character
            if (isLetter(barcode.charAt(0)))
            {
                //Standard HIBCC Type I
                hibc.setbarcodeType(BarcodeType.Primary);
                return parsePrimary(hibc, barcode);
            }
            else
            {
                //Standard HIBCC Type II
                hibc.setbarcodeType(BarcodeType.Secondary);
                return parseSecondary(hibc, barcode);
            }
        }
        else if (subStrings.length == 2)
        {
            //Standard HIBCC Type III.
            //Both primary and secondary concatenated.
            hibc.setbarcodeType(BarcodeType.Concatenated);
            // In a concatenated code the primary part carries no check character of its own.
            rc = parsePrimary(hibc, subStrings[0]);
            //Resets "barcode" to first portion only.
            hibc.setbarcode(hibc.getbarcode().substring(0, hibc.getbarcode().indexOf("/")));
            if (rc == ResultCode.Success)
            {
                //Reconstruct secondary part with check digit and chain code, then call parseSecondary passing on processing
                hibc.setsubcode(subStrings[1] + potentialCheckAndLinkChars);
                rc = parseSecondary(hibc, hibc.getsubcode());
            }
            return rc;
        }
        else
        {
            //Condition of 2 or more slashes. Not a valid HIBCC barcode
            return ResultCode.InvalidBarcode;
        }
    }

    //Parsing functions for the three types

    private static ResultCode parsePrimary(HibcBarcode hibc, String barcode)
    {
        if (barcode.length() < 4)
        {
            hibc.setErrMsg("条码长度小于4!");
            return ResultCode.InvalidBarcode;
        }

        // Example (Type I): "A99912345C" gives labeler "A999", check "C", unit of measure 5 and
        // product number "1234".
        hibc.setlabelerId(barcode.substring(0, 4));
        //Strip the labeler ID from the working string.
        barcode = barcode.substring(4);

        //It's possible that the only thing left after above was
        //the Labeler ID and that it did not contain any extra characters
        if (barcode.length() < 1)
        {
            hibc.setErrMsg("条码长度小于1");
            return ResultCode.InvalidBarcode;
        }

        //We need to determine if we are using the short form or long form of having the check digit as part of the product number.
        //If we are in the long form we know this when it's a concatenated code because then we would have a shorter working string and have already extracted the check digit with the secondary data (with chain code)
        if (hibc.getbarcodeType() != BarcodeType.Concatenated)
        {
            // A standalone primary ends in its own check character. In a concatenated code the
            // closing check character went with the secondary part, so nothing is stripped.
            hibc.setcheckCharacter(barcode.substring(barcode.length() - 1));
            barcode = barcode.substring(0, barcode.length() - 1);
            if (barcode.length() < 1)
            {
                hibc.setErrMsg("条码长度小于1!");
                return ResultCode.InvalidBarcode;
            }
        }
        //The last character is the unit of measure identifier and must be a digit.
        int unitOfMeasureId;
        try
            {
                // A non-digit makes Integer.parseInt throw, reported as InvalidUnitOfMeasure. If
                // only this digit is left, the product number becomes empty.
                unitOfMeasureId = Integer.parseInt(barcode.substring(barcode.length()-1));
            }
            catch (RuntimeException e)
            {
                hibc.setErrMsg("计量单位 ID必须是从0到9!");
                return ResultCode.InvalidUnitOfMeasure;
            }
            barcode = barcode.substring(0, barcode.length()-1);

            hibc.setunitOfMeasure(unitOfMeasureId);

            //Now the only thing in the working string “product” should be the product number.
            hibc.setproductNumber(barcode);

            return ResultCode.Success;
    }

    /**
     * Branch order matters. '+' and '$' are neither digits nor letters, so "$+" and "$$" codes
     * pass the single '$' test and reach the branches below, and "$$+" fails the digit test of the
     * "$$" branch. Only the "$$" forms go on to read an expiration date from the lot or serial.
     */
    private static ResultCode parseSecondary(HibcBarcode hibc, String barcode)
    {
        //Unlinked
        //Barcode starts with a numeric expiration date
        if (barcode.length() > 0 && isNumber(barcode.charAt(0)))
        {
            // Form is YYJJJ, lot, link, check. "99032LOT1XC" gives 1 February 1999, check "C",
            // link "X" and lot "LOT1". In a concatenated code there is no link character.
            if (barcode.length() < 5)
            {
                hibc.setErrMsg("有效日期长度小于5!");
                return ResultCode.InvalidExpirationDate;
            }
            String dtStr = ExtractDateYYJJJ(barcode);
            java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
            java.util.Date dt;
            try{
                dt= formatter.parse(dtStr);
            }
            catch (ParseException e) {
                hibc.setErrMsg("有效日期解析失败!");
               return ResultCode.InvalidExpirationDate;
            }
            hibc.setexpirationDate(dt);

            String tempWorkingString = barcode.substring(5);

            //The last character of this remaining string is the check character; a standalone secondary has the link character before it.
            if (tempWorkingString.length() < 1) {
                hibc.setErrMsg("校验位字符为空");
                return ResultCode.EmptyCheckCharacter;
            }
            hibc.setcheckCharacter(tempWorkingString.substring(tempWorkingString.length() - 1));
            tempWorkingString = tempWorkingString.substring(0, tempWorkingString.length() - 1);
            if (hibc.getbarcodeType() == BarcodeType.Secondary)
            {
                if (tempWorkingString.length() < 1) {
                    hibc.setErrMsg("链接字符为空");
                    return ResultCode.EmptyLinkCharacter;
                }
                hibc.setlinkCharacter(tempWorkingString.substring(tempWorkingString.length() - 1));
                tempWorkingString = tempWorkingString.substring(0, tempWorkingString.length() - 1);
            }
            //Set Lot
            hibc.setlot(tempWorkingString);

            return ResultCode.Success;

        }
        else if (barcode.length() > 2 && barcode.charAt(0) == '$' && (isNumber(barcode.charAt(1)) || isLetter(barcode.charAt(1))))
        {
            //Unlinked
            return parseQtyCheckLinkLotSerial(false, false, hibc, barcode.substring(1));
        }
        else if (barcode.length() > 3 && barcode.substring(0, 2).equals("$+") && isNumber(barcode.charAt(2)))
        {
            //Unlinked serial-- "$+"
            return parseQtyCheckLinkLotSerial(true, false, hibc, barcode.substring(2));
        }
        else if (barcode.length() > 3 && barcode.substring(0, 2).equals("$$") && isNumber(barcode.charAt(2)))
        {
            //Linked lot

            //Linked -- "$$" note: "linked" means lot or serial is linked as per HIBCC rules
            ResultCode rc = parseQtyCheckLinkLotSerial(false, true, hibc, barcode.substring(2));
            // A failed lot or serial parse skips the date step.
            if (rc != ResultCode.Success)
            {
                return rc;
            }
            return extractExpirationDate(hibc);
        }
        else if (barcode.length() > 3 && barcode.substring(0, 3).equals("$$+"))
        {
            //Linked serial -- "$$+"
            ResultCode rc = parseQtyCheckLinkLotSerial(true, true, hibc, barcode.substring(3));
            if (rc != ResultCode.Success)
            {
                return rc;
            }

            return extractExpirationDate(hibc);
        }
        hibc.setErrMsg("不是有效的HIBC格式!");
        return ResultCode.InvalidBarcode;
    }
    /**
     * Converts the YYJJJ prefix (two-digit year, three-digit day of year) into "yyyy-MM-dd".
     * Two-digit years above 70 fall in the 1900s and the rest in the 2000s: "99032" gives
     * 1999-02-01 and "20015" gives 2020-01-15.
     */
    private static String ExtractDateYYJJJ(String barcode)
    {
        String dateString;
        String century = "20";
        String dyy = barcode.substring(0, 2);
        String djjj = barcode.substring(2, 5);
        if (Integer.parseInt(dyy) > 70)
        {
            century = "19";
        }

        dyy = century + dyy;
        // A year not divisible by 4 uses the common-year table directly. Otherwise day 060 is 29
        // February, and later days are moved back by one before the lookup: 2020 day 061 becomes
        // 060, giving 03-01.
        if (Integer.parseInt(dyy) % 4 != 0 || (Integer.parseInt(dyy) % 400 == 0 && Integer.parseInt(dyy) % 100 != 0))
        {
            dateString = dyy + "-" + DayOfYearToMonthDay(djjj);
        }
        else
        {
            if (djjj.equals("060"))
            {
                dateString = dyy + "-02-29";
            }
            else if (Integer.parseInt(djjj) < 60)
            {
                dateString = dyy + "-" + DayOfYearToMonthDay(djjj);
            }
            else
            {
                dateString = dyy + "-" + DayOfYearToMonthDay(String.format("%03d", (Integer.parseInt(djjj) - 1)));
            }
        }
        return dateString;
    }
    private static ResultCode parseQtyCheckLinkLotSerial(boolean isSerialized, boolean isLinked, HibcBarcode hibc, String barcode)
    {
        if (barcode.length() < 1) {
            hibc.setErrMsg("条码长度小于1");
            return ResultCode.InvalidBarcode;
        }

        //Prefix to linked; in the unlinked "$" and "$+" forms a leading 8 or 9 belongs to the lot or serial
        if (isLinked && isNumber(barcode.charAt(0)))
        {
            // Ids 0 to 7 carry no quantity and stay in the string, where the "$$" forms later read
            // the same digit as the date format id. Id 8 is followed by 2 quantity digits and id 9
            // by 5; "8207ABCXC" gives quantity 20 and continues with "7ABCXC".
            int qtyId = Integer.parseInt(String.valueOf(barcode.charAt(0)));
            int qtyDataLength = 0;
            //We have a special case of two possible prefixes, four if we include an unlnked case, for Quantity encoded.
            //Quantity ID "8" uses a two character encoding while Quantity ID "9" uses a five character encoding. 
            //Based on the identifier we can determine if we will have qty data information.
            switch (qtyId)
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    //If qty is not encoded, we simply continue on. Nothing to do here.
                    break;
                case 8:
                    //If we have a qty prefix of Qty ID 8, qty is in a two character encoding.
                    qtyDataLength = 2;
                    break;
                case 9:
                    //If we have a qty prefix of Qty ID 9, qty is in five digit encoding.
                    qtyDataLength = 5;
                    break;
            }
            //Only do work if we found a valid case.
            if (qtyDataLength > 0)
            {
                //Get just the qty data, not prefix, for conversion.
                try
                {
                    hibc.setquantity(Integer.parseInt(barcode.substring(1, 1 + qtyDataLength)));
                }
                catch (RuntimeException e)
                {
                    hibc.setErrMsg("数量必须是" + qtyDataLength + "位数字!");
                    return ResultCode.InvalidQuantity;
                }
                //Now we truncate the prefix AND qty data from the workingstring.
                barcode = barcode.substring(qtyDataLength + 1);
            }
        }
        //make sure check character is present
        if (barcode.length() < 1) {
            hibc.setErrMsg("校验位字符为空");
            return ResultCode.EmptyCheckCharacter;
        }

        hibc.setcheckCharacter(barcode.substring(barcode.length() - 1));
        barcode = barcode.substring(0,barcode.length() - 1);
        // Only a standalone secondary has a link character before the check character. In a
        // concatenated code everything before the check is the lot or serial. For a secondary,
        // "7ABCXC" gives check "C", link "X" and lot "7ABC".
        if (hibc.getbarcodeType() == BarcodeType.Secondary)
        {
            //Possible to have no link character present, so we validate.
            if (barcode.length() < 1) {
                hibc.setErrMsg("链接字符为空");
                return ResultCode.EmptyLinkCharacter;
            }
            hibc.setlinkCharacter(barcode.substring(barcode.length() - 1));

            if (isSerialized)
            {
                hibc.setserial(barcode.substring(0,barcode.length() - 1));
            }
            else
            {
                hibc.setlot(barcode.substring(0,barcode.length() - 1));
            }

        }
        else
        {
            if (isSerialized)
            {
                hibc.setserial(barcode);
            }
            else
            {
                hibc.setlot(barcode);
            }
        }
        return ResultCode.Success;

    }
    private static ResultCode extractExpirationDate(HibcBarcode hibc)
    {
        String lotOrSerial;
        // The lot is preferred, and the serial is used only when the lot is null or empty. With
        // neither, no date is read and expirationDate keeps its value.
        if (hibc.getlot() != null && hibc.getlot().length() > 0)
        {
            lotOrSerial = hibc.getlot();
        }
        else if (hibc.getserial() != null && hibc.getserial().length() > 0)
        {
            lotOrSerial = hibc.getserial();
        }
        else
        {
            return ResultCode.Success;
        }
        //The first character of the lot or serial number identifies the expiration date format.

        int expirationDateFormatId;
        String dateFormat = "";
        // The first character must be a digit; anything else makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        expirationDateFormatId = Integer.parseInt(String.valueOf(lotOrSerial.charAt(0)));
        //set the date format to be used to parse the date
        switch (expirationDateFormatId)
        {
            // Ids 0 and 1 are also the first digit of the month in MMyy, so they are kept. For ids
            // 2 to 6 the id is a separate prefix and is removed below.
            case 0:
            case 1:
                dateFormat = "MMyy";
                break;
            case 2:
                dateFormat = "MMddyy";
                break;
            case 3:
                dateFormat = "yyMMdd";
                break;
            case 4:
                dateFormat = "yyMMddHH";
                break;
            case 5:
                dateFormat = "yyjjj";
                break;
            case 6:
                dateFormat = "yyjjjHH";
                break;
            //Case 7 carries no date. We only truncate the prefix and return.
            case 7:
                // For example, "7ABC" is stored back as "ABC".
                lotOrSerial = lotOrSerial.substring(1);
                if(hibc.getlot() != null && hibc.getlot().length()>0)
                    hibc.setlot(lotOrSerial);
                else if(hibc.getserial().length()>0)
                    hibc.setserial(lotOrSerial);
                return ResultCode.Success;
            // Ids 8 and 9 leave the lot or serial unchanged and set no date.
            case 8:
            case 9:
                return ResultCode.Success;
            default:
                return ResultCode.Success;
        }

        //We do not truncate the prefix with the month, year, and day identifiers because they serve a dual role as both the identifier and first part of data so we can just move on.
        if (expirationDateFormatId > 1)
        {
            //For all identifiers 2 and above, we DO strip off the prefix in these cases.
            lotOrSerial = lotOrSerial.substring(1);
        }

        //If we have anything less than the presumable valid date left over as our working string, this is all a big waste of time anyway.
        if (lotOrSerial.length() < dateFormat.length())
        {
            hibc.setErrMsg("有效日期长度小于日期格式长度!");
            return ResultCode.InvalidExpirationDate;
        }

        java.text.SimpleDateFormat formatter = null;
        java.util.Date dateTime;
        try
        {
            //SimpleDateFormat has no JJJ (day of year) format code, so we handle it and the HH format code ourselves.
            //The JJJ stuff is done by converting the year-dayofyear combination into month-day format, and the hour being simply constructed into a string.
            //then we parse these as  regular MM-dd- format.
            if (dateFormat.equals("yyjjj"))
            {
                String dtStr = ExtractDateYYJJJ(lotOrSerial);
                formatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
                dateTime = formatter.parse(dtStr);
            }
            else if (dateFormat.equals("yyjjjHH"))
            {
                String dtStr = ExtractDateYYJJJ(lotOrSerial);
                // The two digits after YYJJJ are the hour, so "2001513" gives 2020-01-15 13:00.
                String hour = lotOrSerial.substring(5, 7);
                formatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateTime = formatter.parse(dtStr + " " + hour + ":00:00");

            }
            else if (dateFormat.startsWith("yyMMdd"))
            {
                // Uses the same century rule as ExtractDateYYJJJ. The pattern "yy" + "yyMMdd"
                // becomes "yyyyMMdd", so "240515" parses as "20240515", 15 May 2024, and id 4 with
                // "24051513" gives 13:00.
                String century = "20";
                String dyy = lotOrSerial.substring(0, 2);
                if (Integer.parseInt(dyy) > 70)
                {
                    century = "19";
                }

                String dtStr = century + lotOrSerial.substring(0, dateFormat.length());
                formatter = new java.text.SimpleDateFormat("yy" + dateFormat);
                formatter.setLenient(false);
                dateTime = formatter.parse(dtStr);
            }
            else
            {
                //Non-Julian date format parsing is done with SimpleDateFormat
                formatter = new java.text.SimpleDateFormat(dateFormat);
                formatter.setLenient(false);
                // SimpleDateFormat resolves this two-digit year relative to the current date, not
                // by the 70 cut-off used elsewhere.
                dateTime = formatter.parse(lotOrSerial.substring(0, dateFormat.length()));
            }
            // A month-only date means the last day of that month: "0524" parses to 1 May 2024, and
            // adding one month then subtracting one day gives 31 May 2024.
            if (dateFormat.equals("MMyy"))
            {
                //Month-only dates expire on the last day of that month
                Calendar myCal = Calendar.getInstance();
                myCal.setTime(dateTime);
                myCal.add(Calendar.MONTH, 1);
                myCal.add(Calendar.DATE, -1);
                dateTime = myCal.getTime();
            }

        }
        catch(ParseException e)
        {
            hibc.setErrMsg("有效日期解析失败!");
            return ResultCode.InvalidExpirationDate;
        }
        //Accept the parsed date we created as the assumed valid date
        hibc.setexpirationDate(dateTime);
        //Because this remaining lot or serial/qty stuff hasn't been otherwise been processed yet, we simply truncate the portion we have used as part of date
        lotOrSerial = lotOrSerial.substring(dateFormat.length());
        // Writes back to the field that supplied the string, lot first. After a yyjjj date,
        // "2001510" is left as "10".
        if(hibc.getlot() != null && hibc.getlot().length()>0)
            hibc.setlot(lotOrSerial);
        else if(hibc.getserial().length()>0)
            hibc.setserial(lotOrSerial);

        return ResultCode.Success;
    }
    // Is letter ?
    private static boolean isLetter(char barcodeChar)
    {
        return Character.isLetter(barcodeChar);
    }
    // Is number ?
    private static boolean isNumber(char barcodeChar)
    {
        return Character.isDigit(barcodeChar); // Checks whether the character is a decimal digit
    }

    /**
     * Maps day of year 1 to 366 to "MM-dd" using common-year month lengths, so "032" gives
     * "02-01". Any other number gives "", and the resulting "yyyy-" then fails to parse as
     * InvalidExpirationDate.
     */
    private static String DayOfYearToMonthDay(String dayOfYear)
    {
        String monthDay = "";
        int num = Integer.parseInt(dayOfYear);
        int val;
        if (1 <= num && num <= 31)
        {
            val = num;
            monthDay = "01-" + TwoDigits(val);
        }
        else if (32 <= num && num <= 59)
        {
            val = num - 31;
            monthDay = "02-" + TwoDigits(val);
        }
        else if (60 <= num && num <= 90)
        {
            val = num - 59;
            monthDay = "03-" + TwoDigits(val);
        }
        else if (91 <= num && num <= 120)
        {
            val = num - 90;
            monthDay = "04-" + TwoDigits(val);
        }
        else if (121 <= num && num <= 151)
        {
            val = num - 120;
            monthDay = "05-" + TwoDigits(val);
        }
        else if (152 <= num && num <= 181)
        {
            val = num - 151;
            monthDay = "06-" + TwoDigits(val);
        }
        else if (182 <= num && num <= 212)
        {
            val = num - 181;
            monthDay = "07-" + TwoDigits(val);
        }
        else if (213 <= num && num <= 243)
        {
            val = num - 212;
            monthDay = "08-" + TwoDigits(val);
        }
        else if (244 <= num && num <= 273)
        {
            val = num - 243;
            monthDay = "09-" + TwoDigits(val);
        }
        else if (274 <= num && num <= 304)
        {
            val = num - 273;
            monthDay = "10-" + TwoDigits(val);
        }
        else if (305 <= num && num <= 334)
        {
            val = num - 304;
            monthDay = "11-" + TwoDigits(val);
        }
        else if (335 <= num && num <= 366)
        {
            val = num - 334;
            monthDay = "12-" + TwoDigits(val);
        }
        return monthDay;
    }
    /**
     * Pads to two digits, so 5 gives "05".
     */
    private static String TwoDigits(int num)
    {
        if (num < 10)
        {
            return "0" + String.format("%s", num);
        }
        else
        {
            return String.format("%s",num);
        }
    }

    public enum ResultCode {
        Success(0),
        InvalidBarcode(1),
        InvalidExpirationDate(2),
        EmptyCheckCharacter(3),
        EmptyLinkCharacter(4),
        InvalidQuantity(5),
        BarcodeNotHIBC(6),
        InvalidUnitOfMeasure(7);

        private int intValue;
        private static java.util.HashMap<Integer, ResultCode> mappings;
        private synchronized static java.util.HashMap<Integer, ResultCode> getMappings() {
            if (mappings == null) {
                mappings = new java.util.HashMap<Integer,ResultCode>();
            }
            return mappings;
        }

        private ResultCode(int value) {
            intValue = value;
            // Each constant registers itself while being constructed, before the enum's other
            // static fields are initialized. That is why mappings has no initializer and is
            // created lazily in getMappings.
            ResultCode.getMappings().put(value, this);
        }

        public int getValue() {
            return intValue;
        }

        /**
         * Returns null for a number no constant uses.
         */
        public static ResultCode forValue(int value) {
            return getMappings().get(value);
        }
    }

}
