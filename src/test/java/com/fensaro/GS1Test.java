/*
 * JUnit tests for GS1.Parse covering fixed and variable fields, the 20-character cap on Serial,
 * and stopping or throwing on an unknown AI or a short fixed field.
 */
package com.fensaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;

import org.junit.Test;

public class GS1Test
{
    @Test
    public void ReadsFixedAndVariableFields()
    {
        // Serial takes 20 of the 25 S's. The five left over match no AI, so parsing stops quietly
        // with four entries.
        HashMap<GS1.AII, String> ret = GS1.Parse("0106901234567892,1712345610ABC,21" + "S".repeat(25), false);
        assertEquals("06901234567892", ret.get(GS1.AII.Gtin));
        assertEquals("123456", ret.get(GS1.AII.Expiry));
        assertEquals("ABC", ret.get(GS1.AII.Lot));
        assertEquals("S".repeat(20), ret.get(GS1.AII.Serial));
        assertEquals(4, ret.size());
    }

    @Test
    public void StopsAtUnknownAiOrShortField()
    {
        assertEquals("ABC", GS1.Parse("10ABC,99XYZ", false).get(GS1.AII.Lot));
        // Only two digits follow AI 17, so Expiry is dropped and only Lot remains.
        assertEquals(1, GS1.Parse("10ABC,1724", false).size());
        assertThrows(IllegalArgumentException.class, () -> GS1.Parse("10ABC,99XYZ", true));
        assertThrows(IllegalArgumentException.class, () -> GS1.Parse("1724", true));
    }
}
