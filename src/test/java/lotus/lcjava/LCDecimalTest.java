/*
 * Tests the two decimal types: LCCurrency with exact arithmetic, comparison and conversions, and
 * LCNumeric, which carries a precision and scale and rounds results to them. It also tests the
 * failures for text that is no number and for results out of range. add and subtract put their
 * result in the object they are called on, so a target built with a precision and scale shapes the
 * result.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class LCDecimalTest
{
    @Test
    public void currencyAddsSubtractsComparesAndConvertsExactly() throws LCException
    {
        LCCurrency sum = new LCCurrency();
        // The sum is exact, 0.3, not the 0.30000000000000004 that double arithmetic gives.
        sum.add(new LCCurrency(0.1), new LCCurrency("0.2"));
        assertEquals("0.3", sum.toJavaString());

        Integer sign = new Integer(7);
        // The trailing zero in 0.30 does not affect equality.
        sum.compare(new LCCurrency(new LCStream("0.30")), sign);
        assertEquals(0, sign.intValue());

        LCCurrency price = new LCCurrency();
        price.fromJavaDouble(12.99);
        LCCurrency change = new LCCurrency();
        // 0.3 - 12.99 = -12.69, and toJavaInt drops the fraction toward zero, giving -12.
        change.subtract(sum, price);
        assertEquals(-12.69, change.toJavaDouble(), 0);
        assertEquals(-12, change.toJavaInt());
        change.compare(sum, sign);
        assertEquals(-1, sign.intValue());

        LCCurrency copy = new LCCurrency();
        copy.copy(change);
        assertEquals("-12.69", new LCStream(copy).toJavaString());
        copy.fromJavaInt(40000);
        LCStream text = new LCStream(0, 0, 0);
        text.fromCurrency(copy, LCSTREAMFMT.NATIVE);
        assertEquals("40000", text.toJavaString());
    }

    @Test
    public void numericKeepsItsPrecisionAndScale() throws LCException
    {
        LCNumeric sum = new LCNumeric();
        sum.add(new LCNumeric(0.1), new LCNumeric("0.2"));
        assertEquals("0.3", sum.toJavaString());
        // The default target ends with precision 88 and scale 44 after the add, yet prints only
        // the digits needed.
        assertEquals(88, sum.getPrecision());
        assertEquals(44, sum.getScale());

        // 0.3 - 1.005 = -0.705, rounded half up to scale 2
        LCNumeric cents = new LCNumeric(6, 2);
        cents.subtract(sum, new LCNumeric(new LCStream("1.005")));
        assertEquals("-0.71", cents.toJavaString());
        Integer sign = new Integer(0);
        cents.compare(sum, sign);
        assertEquals(-1, sign.intValue());

        LCNumeric copy = new LCNumeric();
        copy.copy(cents);
        assertEquals(6, copy.getPrecision());
        assertEquals(2, copy.getScale());
        assertEquals(-0.71, copy.toJavaDouble(), 0);
        assertEquals("-0.71", new LCStream(copy).toJavaString());

        // 1234 just fits the four whole digits that precision 6 with scale 2 allow.
        copy.fromJavaInt(1234);
        assertEquals(1234, copy.toJavaInt());
        copy.fromJavaDouble(2.675);
        assertEquals(2.68, copy.toJavaDouble(), 0);
        copy.fromJavaString("-3.5");
        LCStream text = new LCStream(0, 0, 0);
        text.fromNumeric(copy, LCSTREAMFMT.NATIVE);
        // -3.5 prints without a padding zero even at scale 2.
        assertEquals("-3.5", text.toJavaString());
    }

    @Test
    public void textThatIsNoNumberAndSumsPastTheBoundsFail() throws LCException
    {
        fails(LCFAIL.INVALID_CURRENCY, () -> new LCCurrency("twelve"));
        fails(LCFAIL.INVALID_NUMERIC, () -> new LCNumeric(10, 2).fromJavaString("1.2.3"));
        // 123456.0 overflows the double constructor, while 12.5 and 0.1 fit.
        fails(LCFAIL.OVERFLOW, () -> new LCNumeric(123456.0));
        fails(LCFAIL.INVALID_CURRENCY, () -> new LCCurrency(Double.NaN));

        LCCurrency big = new LCCurrency("900000000000000");
        // 9 × 10^14 doubled is 1.8 × 10^15, past the currency range, and -9 × 10^14 - 9 × 10^14
        // overflows the same way below.
        fails(LCFAIL.OVERFLOW, () -> new LCCurrency().add(big, big));
        fails(LCFAIL.OVERFLOW, () -> new LCCurrency().subtract(new LCCurrency(-big.toJavaDouble()), big));

        LCNumeric small = new LCNumeric(4, 2);
        // NUMERIC(4,2) allows two whole digits, so 123.4 overflows and 99.99 is the largest value.
        fails(LCFAIL.OVERFLOW, () -> small.fromJavaString("123.4"));
        small.fromJavaString("99.99");
        // 99.99 + 0.01 = 100.00 needs three whole digits; the failed add leaves small unchanged.
        fails(LCFAIL.OVERFLOW, () -> small.add(small, new LCNumeric("0.01")));
        assertEquals("99.99", small.toJavaString());
    }
}
