/*
 * JUnit tests of BarcodeSimple.Parse on GS1 scans and on EAN/UPC scans in encrypted scanner form,
 * plus the encryption round trip, country lookup and bar type names. Two helpers wrap the
 * RefObject out-parameter pattern. Parse asserts the boolean result and returns the filled object.
 * Encrypt asserts success and returns the scanner-form string for scanner serial "SN001".
 */
package com.fensaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BarcodeSimpleTest
{
    private static BarcodeObject Parse(String scan, boolean expected)
    {
        RefObject<BarcodeObject> ref = new RefObject<BarcodeObject>(null);
        assertEquals(expected, BarcodeSimple.Parse(scan, ref));
        return ref.argvalue;
    }

    private static String Encrypt(String barcode)
    {
        RefObject<String> ref = new RefObject<String>(null);
        assertTrue(BarcodeEncryption.Encryption(barcode, "SN001", ref));
        return ref.argvalue;
    }

    @Test
    public void ParsesGs1Scans()
    {
        // The expected fields split GTIN 06901234567892 into package 0, prefix 690 (named 中国
        // below), manufacturer 12345, merchandise 6789 and check digit 2.
        BarcodeObject bar = Parse("0106901234567892", true);
        assertEquals(BarcodeType.Primary, bar.getBarcodeType());
        assertEquals("0", bar.getPackage());
        assertEquals("中国", bar.getCountry());
        assertEquals("12345", bar.getManufacturer());
        assertEquals("6789", bar.getMerchandise());

        bar = Parse("010690123456789217240500\u001d10LOT123\u001d21SER9", true);
        assertEquals(BarcodeType.Concatenated, bar.getBarcodeType());
        assertEquals("17240500,10LOT123,21SER9", bar.getSubCode());
        assertEquals("2024-05-31", bar.getExpirationDate());
        assertEquals("LOT123", bar.getLot());
        assertEquals("SER9", bar.getSN());

        // A scan that starts with AI 11 rather than 01 is Secondary. Date 240215 becomes
        // 2024-02-15, and AI 30 carries "123".
        bar = Parse("1124021530123", true);
        assertEquals(BarcodeType.Secondary, bar.getBarcodeType());
        assertEquals("2024-02-15", bar.getMakeDate());
        assertEquals("123", bar.getPackageAmount());

        // Each input differs from a valid one in one way: the last digit changed, prefix 381
        // (which GetCountryName rejects), or AI 99 (which GS1.AII does not list). They expect
        // -105, -103 and -101 in that order.
        assertEquals(-105, Parse("0106901234567891", false).getErrNo());
        assertEquals(-103, Parse("0103811234567892", false).getErrNo());
        assertEquals(-101, Parse("99ABC", false).getErrNo());
    }

    @Test
    public void ParsesEanAndUpcScans()
    {
        // Replacing the ",R," type letter with E still lets Parse succeed, which lets an EAN code
        // go through the scanner form.
        BarcodeObject bar = Parse(Encrypt("6901234567892").replace(",R,", ",E,"), true);
        assertEquals("E", bar.getBarType());
        assertEquals(BarcodeType.Primary, bar.getBarcodeType());
        assertEquals("中国", bar.getCountry());
        assertEquals("12345", bar.getManufacturer());
        assertEquals("6789", bar.getMerchandise());
        assertEquals("2", bar.getCheckChar());

        // A 12-digit UPC is expected back as a 13-digit MainCode with a leading 0.
        bar = Parse(Encrypt("036000291452").replace(",R,", ",H,"), true);
        assertEquals("0036000291452", bar.getMainCode());
        assertEquals("美国", bar.getCountry());
        assertEquals("60002", bar.getManufacturer());
        assertEquals("9145", bar.getMerchandise());

        // For an 8-digit code only the country and check digit are filled; manufacturer stays
        // null.
        bar = Parse(Encrypt("69012341").replace(",R,", ",E,"), true);
        assertEquals("中国", bar.getCountry());
        assertEquals(null, bar.getManufacturer());
        assertEquals("1", bar.getCheckChar());
    }

    @Test
    public void EncryptsAndReadsBackScannerForm()
    {
        // The scanner form is a 10-character prefix, then ",R," and the source code.
        String scan = Encrypt("0106901234567892");
        assertEquals(",R,0106901234567892", scan.substring(10));

        RefObject<String> sn = new RefObject<String>(null), type = new RefObject<String>(null), src = new RefObject<String>(null);
        assertTrue(BarcodeEncryption.Decrypt(scan, sn, type, src));
        assertEquals("SN001", sn.argvalue);
        assertEquals("R", type.argvalue);
        assertEquals("0106901234567892", src.argvalue);
        // A plain code without that prefix is rejected.
        assertFalse(BarcodeEncryption.Decrypt("6901234", sn, type, src));

        BarcodeObject bar = Parse(scan, true);
        assertEquals("SN001", bar.getScanerSN());
        // The control symbol is the first 13 characters: the prefix plus ",R,".
        assertEquals(scan.substring(0, 13), bar.getBarcodeControlSymbol());
        assertEquals("12345", bar.getManufacturer());

        // The ternary makes sure the first character really changes; Parse must then fail with -1.
        char changed = scan.charAt(0) == '!' ? '"' : '!';
        assertEquals(-1, Parse(changed + scan.substring(1), false).getErrNo());

        RefObject<String> ref = new RefObject<String>(null);
        // A four-character serial is refused, and the error text comes back through the same
        // holder.
        assertFalse(BarcodeEncryption.Encryption("0106901234567892", "SN01", ref));
        assertEquals("扫描枪SN号长度必须是5位", ref.argvalue);
    }

    @Test
    public void NamesCountriesAndBarTypes()
    {
        RefObject<String> name = new RefObject<String>(null);
        // Named prefixes return true. 381 returns false and sets the name to "". 0 is accepted and
        // 1000 is not.
        assertTrue(Country.GetCountryName(690, name));
        assertEquals("中国", name.argvalue);
        assertFalse(Country.GetCountryName(381, name));
        assertEquals("", name.argvalue);
        assertTrue(Country.GetCountryName(0, name));
        assertFalse(Country.GetCountryName(1000, name));

        BarcodeObject bar = new BarcodeObject();
        bar.setBarType("Q");
        // An unknown letter such as "X" gives 未知类型 rather than null.
        assertEquals("Code 128", bar.getBarTypeName());
        bar.setBarType("X");
        assertEquals("未知类型", bar.getBarTypeName());
    }
}
