/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of currency and numeric values.
 */
package standin;

import java.math.BigDecimal;

import lotus.lcjava.LCCurrency;
import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCNumeric;
import lotus.lcjava.LCStream;

final class Decimals
{
    private Decimals() {}

    // ---- Currency: a count of ten-thousandths, OVERFLOW past LCMIN/LCMAX.CURRENCY_VALUE

    /** A new currency of 0. */
    static int LCCurrencyCreate(LCCurrency currency)
    {
        Core.bind(currency, new CurrencyState());
        return 0;
    }

    static void LCCurrencyFree(LCCurrency currency)
    {
        Core.drop(currency);
    }

    private static BigDecimal decimal(LCCurrency currency)
    {
        return Values.decimalOfCurrency(Core.currency(currency).units);
    }

    /** currency ← a + b. */
    static int LCCurrencyAdd(LCCurrency currency, LCCurrency a, LCCurrency b)
    {
        return Core.run(() -> {
            Core.currency(currency).units = Values.currencyOf(decimal(a).add(decimal(b)));
            return 0;
        });
    }

    /** currency ← a − b. */
    static int LCCurrencySubtract(LCCurrency currency, LCCurrency a, LCCurrency b)
    {
        return Core.run(() -> {
            Core.currency(currency).units = Values.currencyOf(decimal(a).subtract(decimal(b)));
            return 0;
        });
    }

    /** The sign of currency − other (−1, 0 or 1) into result. */
    static int LCCurrencyCompare(LCCurrency currency, LCCurrency other, Integer result)
    {
        Core.put(result, Long.compare(Core.currency(currency).units, Core.currency(other).units));
        return 0;
    }

    /** to ← from. */
    static void LCCurrencyCopy(LCCurrency to, LCCurrency from)
    {
        Core.currency(to).units = Core.currency(from).units;
    }

    /** The currency nearest a double (rounded half up to ten-thousandths); INVALID_CURRENCY for NaN or infinity. */
    static int LCCurrencyFromFloat(LCCurrency currency, double number)
    {
        return Core.run(() -> {
            if (!Double.isFinite(number))
                throw new Core.Failure(LCFAIL.INVALID_CURRENCY, number + " is no currency");
            Core.currency(currency).units = Values.currencyOf(BigDecimal.valueOf(number));
            return 0;
        });
    }

    /** The number that the stream's text holds; INVALID_CURRENCY if it holds none. */
    static int LCCurrencyFromStream(LCCurrency currency, LCStream text)
    {
        return Core.run(() -> {
            Core.currency(currency).units = Values.currencyOf(Values.number(Core.stream(text).text(), LCFAIL.INVALID_CURRENCY));
            return 0;
        });
    }

    static int LCFloatFromCurrency(Double number, LCCurrency currency)
    {
        Core.put(number, decimal(currency).doubleValue());
        return 0;
    }

    /** The currency's text, in an LCSTREAMFMT text format, into the stream. */
    static int LCStreamFromCurrency(LCStream stream, LCCurrency currency, int format)
    {
        return Core.run(() -> {
            Values.store(stream, Values.valueOf(currency), format);
            return 0;
        });
    }

    // ---- Numeric: a decimal of the precision and scale given at create

    /** A new numeric of 0 with a precision and scale; INVALID_NUMERIC for ones past LCMAX/LCMIN. */
    static int LCNumericCreate(LCNumeric numeric, int precision, int scale)
    {
        return Core.run(() -> {
            NumericState n = new NumericState();
            n.create(precision, scale);
            Core.bind(numeric, n);
            return 0;
        });
    }

    static void LCNumericFree(LCNumeric numeric)
    {
        Core.drop(numeric);
    }

    /** numeric ← a + b, rounded to numeric's scale; OVERFLOW past its precision. */
    static int LCNumericAdd(LCNumeric numeric, LCNumeric a, LCNumeric b)
    {
        return Core.run(() -> {
            Core.numeric(numeric).set(Core.numeric(a).value.add(Core.numeric(b).value));
            return 0;
        });
    }

    /** numeric ← a − b, rounded to numeric's scale; OVERFLOW past its precision. */
    static int LCNumericSubtract(LCNumeric numeric, LCNumeric a, LCNumeric b)
    {
        return Core.run(() -> {
            Core.numeric(numeric).set(Core.numeric(a).value.subtract(Core.numeric(b).value));
            return 0;
        });
    }

    /** The sign of numeric − other (−1, 0 or 1) into result. */
    static int LCNumericCompare(LCNumeric numeric, LCNumeric other, Integer result)
    {
        Core.put(result, Core.numeric(numeric).value.compareTo(Core.numeric(other).value));
        return 0;
    }

    /** to ← from: its value, precision and scale. */
    static void LCNumericCopy(LCNumeric to, LCNumeric from)
    {
        Core.numeric(to).set(Core.numeric(from));
    }

    /** The decimal that a double prints as; INVALID_NUMERIC for NaN or infinity. */
    static int LCNumericFromFloat(LCNumeric numeric, double number)
    {
        return Core.run(() -> {
            if (!Double.isFinite(number))
                throw new Core.Failure(LCFAIL.INVALID_NUMERIC, number + " is no numeric");
            Core.numeric(numeric).set(BigDecimal.valueOf(number));
            return 0;
        });
    }

    /** The number that the stream's text holds; INVALID_NUMERIC if it holds none. */
    static int LCNumericFromStream(LCNumeric numeric, LCStream text)
    {
        return Core.run(() -> {
            Core.numeric(numeric).set(Values.number(Core.stream(text).text(), LCFAIL.INVALID_NUMERIC));
            return 0;
        });
    }

    static int LCNumericGetPrecision(LCNumeric numeric)
    {
        return Core.numeric(numeric).precision();
    }

    static int LCNumericGetScale(LCNumeric numeric)
    {
        return Core.numeric(numeric).scale();
    }

    static int LCFloatFromNumeric(Double number, LCNumeric numeric)
    {
        Core.put(number, Core.numeric(numeric).value.doubleValue());
        return 0;
    }

    /** The numeric's text, in an LCSTREAMFMT text format, into the stream. */
    static int LCStreamFromNumeric(LCStream stream, LCNumeric numeric, int format)
    {
        return Core.run(() -> {
            Values.store(stream, Values.valueOf(numeric), format);
            return 0;
        });
    }
}
