/*
 * Tests LCField, a typed column holding a fixed number of values indexed from 1. It covers typed
 * setters and getters with conversion from text, null flags, type, flags and formats, and copy,
 * compare and convert between values. It also covers filling a stream buffer and the failures for
 * bad indexes, bad conversions and fields without a type. Getters report nulls through a Boolean
 * holder, and the to and from methods work on the value chosen by valueIndex. The text helper
 * reads one value as a string whatever the field's type.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class LCFieldTest
{
    private static String text(LCField f, int i) throws LCException
    {
        StringBuffer sb = new StringBuffer();
        f.getJavaStringBuffer(i, sb, new Boolean(false));
        return sb.toString();
    }

    @Test
    public void setsAndGetsTypedValuesByIndexConvertingBetweenTypes() throws LCException
    {
        LCField ints = new LCField(LCTYPE.INT, 2);
        ints.setInt(1, 7);
        // Text is converted to the field's type, so "42" stores the int 42.
        ints.setJavaString(2, "42");
        Integer i = new Integer(0);
        ints.getInt(2, i, new Boolean(true));
        assertEquals(42, i.intValue());
        assertEquals("7", text(ints, 1));
        ints.valueIndex = 2;
        // With valueIndex 2 both calls work on the second value, so 42 × 2 = 84.
        ints.fromJavaInt(ints.toJavaInt() * 2);
        assertEquals("84", ints.toJavaString());

        LCField floats = new LCField(LCTYPE.FLOAT, 2);
        floats.setFloat(2, 1.5);
        Double d = new Double(0);
        floats.getFloat(2, d, new Boolean(true));
        assertEquals(1.5, d, 0);

        LCField money = new LCField(LCTYPE.CURRENCY, 2);
        money.setCurrency(2, new LCCurrency(2.25));
        LCCurrency c = new LCCurrency();
        money.getCurrency(2, c, new Boolean(true));
        assertEquals(2.25, c.toJavaDouble(), 0);

        LCField numbers = new LCField(LCTYPE.NUMERIC, 2);
        numbers.setNumeric(1, new LCNumeric(12.5));
        LCNumeric n = new LCNumeric();
        numbers.getNumeric(1, n, new Boolean(true));
        assertEquals(12.5, n.toJavaDouble(), 0);

        LCField dates = new LCField(LCTYPE.DATETIME, 2);
        dates.setDatetime(2, new LCDatetime("3/4/2005 01:02:03 PM"));
        LCDatetime dt = new LCDatetime();
        dates.getDatetime(2, dt, new Boolean(true));
        assertEquals("3/4/2005 01:02:03 PM", dt.toJavaString());

        LCField texts = new LCField(LCTYPE.TEXT, 2);
        texts.setStream(2, new LCStream("abc"));
        LCStream s = new LCStream();
        texts.getStream(2, 65535, s, new Boolean(true));
        assertEquals("abc", s.toJavaString());
    }

    @Test
    public void tellsNullsThroughEveryGetter() throws LCException
    {
        LCField f = new LCField(LCTYPE.INT, 2);
        assertTrue(f.isNull(1));
        f.setInt(1, 5);
        assertFalse(f.isNull(1));
        f.setNull(1, true);
        Integer i = new Integer(9);
        Boolean isNull = new Boolean(false);
        f.getInt(1, i, isNull);
        assertTrue(isNull);
        // For a null value the getter sets isNull and leaves i at 9, while toJavaInt and
        // toJavaString give 0 and empty text.
        assertEquals(9, i.intValue());
        assertEquals(0, f.toJavaInt());
        assertEquals("", f.toJavaString());
        f.setNull(1, false);
        // The stored 5 is kept under the null flag and returns once the flag is cleared.
        assertEquals(5, f.toJavaInt());
    }

    @Test
    public void describesItsTypeFlagsFormatsAndVirtualCode() throws LCException
    {
        LCField f = new LCField(LCTYPE.NUMERIC, 3);
        assertEquals(LCTYPE.NUMERIC, f.getType());
        assertEquals(48, f.getTypeSize());
        assertEquals(3, f.getValueCount());
        f.setFlags(LCFIELDF.KEY | LCFIELDF.NO_NULL);
        assertEquals(LCFIELDF.KEY | LCFIELDF.NO_NULL, f.getFlags());

        f.setFormatDatetime(LCDATETIMEF.NO_TIME, 0);
        f.setFormatNumber(LCTYPE.NUMERIC, 0, 10, 2);
        f.setFormatStream(LCTYPE.TEXT, LCSTREAMFMT.ASCII, 30);
        Integer a = new Integer(0), b = new Integer(0), p = new Integer(0), s = new Integer(0);
        f.getFormatDatetime(a, b);
        assertEquals(LCDATETIMEF.NO_TIME, a.intValue());
        f.getFormatNumber(a, b, p, s);
        assertEquals(10, p.intValue());
        assertEquals(2, s.intValue());
        // Clearing the number format resets its precision to 0, while the stream format set
        // earlier is kept.
        f.clearProperty("number");
        f.getFormatNumber(a, b, p, s);
        assertEquals(0, p.intValue());
        f.getFormatStream(a, b, p);
        assertEquals(LCSTREAMFMT.ASCII, b.intValue());
        assertEquals(30, p.intValue());

        f.setVirtualCode(2);
        fails(LCFAIL.INVALID_INDEX, () -> f.setVirtualCode(4));
    }

    @Test
    public void copiesComparesConvertsAndFillsBuffers() throws LCException
    {
        LCField a = new LCField(LCTYPE.TEXT, 2);
        a.setJavaString(1, "Apple");
        a.setJavaString(2, "APPLESAUCE");
        LCField b = new LCField(LCTYPE.INT, 1);
        // copy also replaces the type and the value count, so the one-value INT field becomes a
        // two-value TEXT field.
        b.copy(a);
        assertEquals(LCTYPE.TEXT, b.getType());
        assertEquals("APPLESAUCE", text(b, 2));
        b.copy(b);
        assertEquals("APPLESAUCE", text(b, 2));

        Integer sign = new Integer(9);
        // Compare is case-sensitive by default, and "Apple" sorts after "APPLESAUCE" because 'p'
        // (0x70) is above 'P' (0x50). With NO_CASE and length 5, only "apple" against "apple" is
        // compared, so the result is 0.
        a.compare(1, a, 2, 0, 0, sign);
        assertEquals(1, sign.intValue());
        a.compare(1, a, 2, LCSTREAMF.NO_CASE, 5, sign);
        assertEquals(0, sign.intValue());
        a.setNull(2, true);
        // A non-null value compares greater than a null one.
        a.compare(1, a, 2, 0, 0, sign);
        assertEquals(1, sign.intValue());

        LCField t = new LCField(LCTYPE.DATETIME, 2);
        t.setJavaString(1, "1/1/2000 10:00:00.25 AM");
        t.setJavaString(2, "1/1/2000 10:00:00.75 AM");
        t.compare(1, t, 2, 0, 0, sign);
        assertEquals(-1, sign.intValue());
        // The two times differ by half a second (.25 against .75); SECOND compares whole seconds
        // and finds them equal.
        t.compare(1, t, 2, LCCOMPAREF.SECOND, 0, sign);
        assertEquals(0, sign.intValue());

        LCField n = new LCField(LCTYPE.INT, 2);
        n.setJavaString(1, "12");
        n.setInt(2, 3);
        // convert turns the int 12 in value 1 of n into text in value 1 of the TEXT field b.
        n.convert(1, b, 1, 0);
        assertEquals("12", text(b, 1));
        b.setNull(2, true);
        // With PRESERVE a null source leaves the target's 3 alone; without it the null is copied
        // over.
        b.convert(2, n, 2, LCCONVERTF.PRESERVE);
        n.valueIndex = 2;
        assertEquals(3, n.toJavaInt());
        b.convert(2, n, 2, 0);
        assertTrue(n.isNull(2));

        LCStream buffer = new LCStream();
        // getBuffer returns a handle to the stream's buffer, and the field writes 3 characters of
        // its first value there, so Apple becomes App.
        int handle = buffer.getBuffer(new Integer(0), 0);
        a.getBuffer(1, handle, 3);
        assertEquals("App", buffer.toJavaString());
    }

    @Test
    public void refusesBadIndexesBadConversionsAndBlankFields() throws LCException
    {
        LCField f = new LCField(LCTYPE.INT, 2);
        fails(LCFAIL.ZERO_INDEX, () -> f.setInt(0, 1));
        // Index 3 lies past the two values; isNull on it reports false instead of failing.
        fails(LCFAIL.INVALID_INDEX, () -> f.getInt(3, new Integer(0), new Boolean(false)));
        assertFalse(f.isNull(3));
        fails(LCFAIL.INVALID_CONVERT, () -> f.setJavaString(1, "abc"));
        LCField d = new LCField(LCTYPE.DATETIME, 2);
        f.setInt(1, 1);
        d.setJavaString(1, "1/1/2000");
        // An int cannot be set into a DATETIME field, and an INT value cannot be compared with a
        // DATETIME one.
        fails(LCFAIL.INVALID_CONVERT, () -> d.setInt(1, 5));
        fails(LCFAIL.INVALID_CONVERT, () -> f.compare(1, d, 1, 0, 0, new Integer(0)));
        // A field built without a type has no values to set.
        fails(LCFAIL.INVALID_FIELD, () -> new LCField().setInt(1, 1));
        // FIELDLIST is not a valid field type, and a field needs at least one value.
        fails(LCFAIL.INVALID_TYPE, () -> new LCField(LCTYPE.FIELDLIST, 1));
        fails(LCFAIL.ZERO_COUNT, () -> new LCField(LCTYPE.INT, 0));
        fails(LCFAIL.INVALID_PROPERTY, () -> f.clearProperty("COLOR"));
    }
}
