/*
 * Treats a stream as a text list, a number list or a datetime list and checks insertion, reading,
 * counting, removal, and the comma-joined text each list renders as. Positions start at 1, and an
 * insert at count + 1 appends. The last test checks that streams holding no list, or a list of
 * another kind, and positions outside the list are refused.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class LCStreamListTest
{
    @Test
    public void buildsAndReadsATextList() throws LCException
    {
        LCStream list = new LCStream();
        // The inserts build [b], then [a, b], since an insert at 1 goes in front, then append cé
        // at 3.
        list.textListInsert(1, new LCStream("b"));
        list.textListInsert(1, new LCStream("a"));
        list.textListInsert(3, new LCStream("cé"));
        assertEquals(3, list.textListGetCount());
        // The two-character "cé" reports length 3, so é counts as two units.
        assertEquals(3, list.textListGetLength(3));

        Integer flags = new Integer(-1);
        LCStream value = new LCStream();
        list.textListFetch(2, LCSTREAMFMT.NATIVE, value, 0, flags);
        assertEquals("b", value.toJavaString());
        assertEquals(0, flags.intValue());
        StringBuffer buffer = new StringBuffer("old");
        // The StringBuffer overload replaces "old" instead of adding to it.
        list.textListFetch(3, buffer, 0, flags);
        assertEquals("cé", buffer.toString());
        list.textListRemove(1);
        // After removing "a", the list renders its items joined by ", ".
        assertEquals("b, cé", list.toJavaString());
    }

    @Test
    public void buildsAndReadsANumberList() throws LCException
    {
        LCStream list = new LCStream();
        list.numberListInsertValue(1, new Double(2.5));
        // The list becomes [1–2, 2.5], then [1–2, 2.5, 7]; a single value reads back as a range
        // whose ends are equal.
        list.numberListInsertRange(1, new Double(1), new Double(2));
        list.numberListInsertValue(3, new Double(7));
        Double from = new Double(0), to = new Double(0);
        list.numberListGetRange(1, from, to);
        assertEquals(1, from, 0);
        assertEquals(2, to, 0);
        list.numberListGetRange(2, from, to);
        assertEquals(2.5, from, 0);
        assertEquals(2.5, to, 0);
        list.numberListGetValue(3, from);
        assertEquals(7, from, 0);
        // getFirst gives the start of the first entry, 1.
        list.numberListGetFirst(to);
        assertEquals(1, to, 0);

        Integer count = new Integer(0), flags = new Integer(-1);
        list.numberListGetCount(count, flags);
        assertEquals(3, count.intValue());
        assertEquals(0, flags.intValue());
        assertEquals(32, list.numberListGetLength());
        // Removing the range and then the second entry (7) leaves just 2.5.
        list.numberListRemoveRange(1);
        list.numberListRemoveValue(2);
        assertEquals("2.5", list.toJavaString());
    }

    @Test
    public void buildsAndReadsADatetimeList() throws LCException
    {
        LCStream list = new LCStream();
        list.datetimeListInsertValue(1, new LCDatetime("3/4/2021"));
        // Same layout as the number list: [range 2020, 3/4/2021, 5/6/2022 10:30 AM].
        list.datetimeListInsertRange(1, new LCDatetime("1/2/2020"), new LCDatetime("1/9/2020"));
        list.datetimeListInsertValue(3, new LCDatetime("5/6/2022 10:30:00 AM"));
        LCDatetime from = new LCDatetime(), to = new LCDatetime();
        list.datetimeListGetRange(1, from, to);
        // Dates given without a time read back without one.
        assertEquals("1/2/2020", from.toJavaString());
        assertEquals("1/9/2020", to.toJavaString());
        list.datetimeListGetRange(2, from, to);
        assertEquals("3/4/2021", to.toJavaString());
        list.datetimeListGetValue(3, from);
        assertEquals("5/6/2022 10:30:00 AM", from.toJavaString());
        list.datetimeListGetFirst(to);
        assertEquals("1/2/2020", to.toJavaString());

        Integer count = new Integer(0), flags = new Integer(-1);
        list.datetimeListGetCount(count, flags);
        assertEquals(3, count.intValue());
        assertEquals(0, flags.intValue());
        assertEquals(32, list.datetimeListGetLength());
        // Removing the second entry and then the range leaves only the value with a time.
        list.datetimeListRemoveValue(2);
        list.datetimeListRemoveRange(1);
        assertEquals("5/6/2022 10:30:00 AM", list.toJavaString());
    }

    @Test
    public void failsOnBadPositionsAndStreamsThatHoldNoSuchList() throws LCException
    {
        LCStream text = new LCStream("plain");
        fails(LCFAIL.INVALID_TEXT_LIST, () -> text.textListInsert(1, new LCStream("x")));
        // Counting a stream that holds no text list gives 0 instead of failing.
        assertEquals(0, text.textListGetCount());
        fails(LCFAIL.INVALID_NUMBER_LIST, () -> text.numberListInsertValue(1, new Double(1)));
        fails(LCFAIL.INVALID_DATETIME_LIST, () -> text.datetimeListGetFirst(new LCDatetime()));

        LCStream list = new LCStream();
        list.numberListInsertValue(1, new Double(1));
        // Asking a number list for a text item's length gives 0.
        assertEquals(0, list.textListGetLength(1));
        fails(LCFAIL.ZERO_INDEX, () -> list.numberListGetValue(0, new Double(0)));
        // A one-entry list accepts inserts at 1 or 2 only, so 3 is refused.
        fails(LCFAIL.INVALID_INDEX, () -> list.numberListInsertValue(3, new Double(2)));
        fails(LCFAIL.INVALID_INDEX, () -> list.numberListRemoveValue(2));
        // A range whose start is above its end is refused as an invalid list, for numbers and
        // datetimes alike.
        fails(LCFAIL.INVALID_NUMBER_LIST, () -> list.numberListInsertRange(1, new Double(5), new Double(4)));
        fails(LCFAIL.INVALID_DATETIME_LIST, () -> new LCStream().datetimeListInsertRange(1,
            new LCDatetime("1/2/2020"), new LCDatetime("1/1/2020")));
    }
}
