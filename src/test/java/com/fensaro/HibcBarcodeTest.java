/*
 * Tests HIBC scans both through BarcodeSimple.Parse and directly on HibcBarcode. They cover
 * primary, secondary and concatenated forms, linking and merging of pairs, quantity and date
 * formats, and result codes for bad input. The Parse helper builds a HibcBarcode, asserts its
 * parse result and returns it. Date formats the expiration date to the minute.
 */
package com.fensaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class HibcBarcodeTest
{
    private static HibcBarcode Parse(String scan, HibcBarcode.ResultCode expected)
    {
        HibcBarcode hibc = new HibcBarcode(scan);
        assertEquals(expected, hibc.parse());
        return hibc;
    }

    private static String Date(HibcBarcode hibc)
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(hibc.getexpirationDate());
    }

    @Test
    public void ParsesHibcScans()
    {
        RefObject<BarcodeObject> ref = new RefObject<BarcodeObject>(null);
        // Per the expectations, "+A99912345C" reads as labeler A999, product 1234, unit 5 and
        // check character C.
        assertTrue(BarcodeSimple.Parse("+A99912345C", ref));
        BarcodeObject bar = ref.argvalue;
        assertEquals(BarcodeType.Primary, bar.getBarcodeType());
        assertEquals("A999", bar.getManufacturer());
        assertEquals("1234", bar.getMerchandise());
        assertEquals("5", bar.getUnit());
        assertEquals("C", bar.getCheckChar());

        // After "$$3" the date 240515 is YYMMDD, followed by lot LOT1, link character X and check
        // character C.
        assertTrue(BarcodeSimple.Parse("+$$3240515LOT1XC", ref));
        assertEquals(BarcodeType.Secondary, ref.argvalue.getBarcodeType());
        assertEquals("LOT1", ref.argvalue.getLot());
        assertEquals("2024-05-15 00:00:00", ref.argvalue.getExpirationDate());

        // Primary and secondary are joined by '/'. MainCode keeps the primary without a check
        // character, and "$$5" reads 20015 as year 20, day 015.
        assertTrue(BarcodeSimple.Parse("+A99912345/$$52001510X3", ref));
        assertEquals(BarcodeType.Concatenated, ref.argvalue.getBarcodeType());
        assertEquals("+A99912345", ref.argvalue.getMainCode());
        assertEquals("10X", ref.argvalue.getLot());
        assertEquals("2020-01-15 00:00:00", ref.argvalue.getExpirationDate());

        // Replacing unit digit 5 with X makes the scan fail with -207.
        assertFalse(BarcodeSimple.Parse("+A9991234XC", ref));
        assertEquals(-207, ref.argvalue.getErrNo());
    }

    @Test
    public void MergesLinkedPairOnly()
    {
        HibcBarcode primary = Parse("+A99912345C", HibcBarcode.ResultCode.Success);
        HibcBarcode secondary = Parse("+$$3240515LOT1CX", HibcBarcode.ResultCode.Success);
        // The pair links because the secondary's link character, C, equals the primary's check
        // character.
        assertTrue(HibcBarcode.isPair(primary, secondary));
        assertTrue(secondary.merge(primary));
        assertEquals(BarcodeType.Merged, secondary.getbarcodeType());
        assertEquals("A999", secondary.getlabelerId());
        assertEquals("LOT1", secondary.getlot());
        assertEquals("+A99912345C", secondary.getmergedBarcode());
        // Merging also works from the primary side, here with a secondary that has no "$$".
        assertTrue(primary.merge(Parse("+20015LOT1CX", HibcBarcode.ResultCode.Success)));

        HibcBarcode unlinked = Parse("+$$3240515LOT1XC", HibcBarcode.ResultCode.Success);
        // Link character X does not match check character C, so neither isPair nor merge accepts
        // it.
        assertFalse(HibcBarcode.isPair(primary, unlinked));
        assertFalse(primary.merge(unlinked));
        // A concatenated scan is not accepted as a merge partner.
        assertFalse(primary.merge(Parse("+A99912345/$$52001510X3", HibcBarcode.ResultCode.Success)));
    }

    @Test
    public void ReadsSecondaryForms()
    {
        // Without "$", 99032 is year 99, day 032, which gives 1 February 1999.
        HibcBarcode hibc = Parse("+99032LOT1XC", HibcBarcode.ResultCode.Success);
        assertEquals("LOT1", hibc.getlot());
        assertEquals("1999-02-01 00:00", Date(hibc));
        assertEquals("LOT1", Parse("+A99912345/20015LOT1C", HibcBarcode.ResultCode.Success).getlot());

        // A single "$" starts the lot directly and "$+" starts a serial; the digit after them
        // stays part of the text, unlike after "$$".
        assertEquals("LOT1", Parse("+$LOT1XC", HibcBarcode.ResultCode.Success).getlot());
        assertEquals("7SER", Parse("+$+7SERXC", HibcBarcode.ResultCode.Success).getserial());
        assertEquals("812LOT", Parse("+$812LOTXC", HibcBarcode.ResultCode.Success).getlot());

        // "$$+" reads a serial that has a flagged date, here YYMMDD 240515.
        hibc = Parse("+$$+3240515SERXC", HibcBarcode.ResultCode.Success);
        assertEquals("SER", hibc.getserial());
        assertEquals("2024-05-15 00:00", Date(hibc));
    }

    @Test
    public void ReadsQuantityAndDateIds()
    {
        // "$$8" reads a two-digit quantity and "$$9" a five-digit one. Flag 7 then leads straight
        // to the lot.
        HibcBarcode hibc = Parse("+$$8207ABCXC", HibcBarcode.ResultCode.Success);
        assertEquals(20, hibc.getquantity());
        assertEquals("ABC", hibc.getlot());
        assertEquals(12345, Parse("+$$9123457LOTXC", HibcBarcode.ResultCode.Success).getquantity());

        // Each expectation traces one date flag: "$$" with MMYY gives the month's last day, 2 is
        // MMDDYY, 4 is YYMMDDHH, and 6 is YYJJJHH, where day 061 of 2020 is 1 March.
        assertEquals("2024-05-31 00:00", Date(Parse("+$$0524LOTXC", HibcBarcode.ResultCode.Success)));
        assertEquals("2024-05-15 00:00", Date(Parse("+$$2051524LOTXC", HibcBarcode.ResultCode.Success)));
        assertEquals("2024-05-15 13:00", Date(Parse("+$$424051513LOTXC", HibcBarcode.ResultCode.Success)));
        assertEquals("2020-03-01 13:00", Date(Parse("+$$62006113LOTXC", HibcBarcode.ResultCode.Success)));
        assertEquals("LOT", Parse("+$$62006113LOTXC", HibcBarcode.ResultCode.Success).getlot());
    }

    @Test
    public void ReportsErrors()
    {
        // Surrounding asterisks are accepted, while a scan without the leading '+' is not HIBC.
        assertEquals("A999", Parse("*+A99912345C*", HibcBarcode.ResultCode.Success).getlabelerId());
        Parse("A99912345C", HibcBarcode.ResultCode.BarcodeNotHIBC);
        Parse("+A9C", HibcBarcode.ResultCode.InvalidBarcode);
        // A scan with two slashes is rejected as invalid.
        Parse("+A/B/CXC", HibcBarcode.ResultCode.InvalidBarcode);
        // With quantity 20 read, one trailing character gives EmptyLinkCharacter and none gives
        // EmptyCheckCharacter. The same holds for the "+20015" form.
        Parse("+$$820C", HibcBarcode.ResultCode.EmptyLinkCharacter);
        Parse("+$$820", HibcBarcode.ResultCode.EmptyCheckCharacter);
        // Non-digit quantity digits are rejected.
        Parse("+$$8ABLOTXC", HibcBarcode.ResultCode.InvalidQuantity);
        Parse("+20015C", HibcBarcode.ResultCode.EmptyLinkCharacter);
        Parse("+20015", HibcBarcode.ResultCode.EmptyCheckCharacter);
        // Month 99 and a date cut to three digits both fail as invalid expiration dates.
        Parse("+$$3249915LOTXC", HibcBarcode.ResultCode.InvalidExpirationDate);
        Parse("+$$324LOTXC", HibcBarcode.ResultCode.InvalidExpirationDate);
    }
}
