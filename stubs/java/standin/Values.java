/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * Typed values and the conversions between them. A value of each LCTYPE is held as: INT Integer,
 * FLOAT Double, CURRENCY Long (ten-thousandths), NUMERIC BigDecimal, DATETIME DatetimeState,
 * TEXT String, BINARY byte[].
 */
package standin;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import lotus.lcjava.LCCurrency;
import lotus.lcjava.LCDatetime;
import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCField;
import lotus.lcjava.LCMAX;
import lotus.lcjava.LCNumeric;
import lotus.lcjava.LCStream;
import lotus.lcjava.LCTYPE;

final class Values
{
    private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

    private Values() {}

    /** The number that text holds, or null when it holds none. */
    static BigDecimal decimalOf(String text)
    {
        String t = text == null ? "" : text.trim();
        return NUMBER.matcher(t).matches() ? new BigDecimal(t) : null;
    }

    /** The number that text holds; a failure of the code given when it holds none. */
    static BigDecimal number(String text, int failure)
    {
        BigDecimal d = decimalOf(text);
        if (d == null)
            throw new Core.Failure(failure, "'" + text + "' is no number");
        return d;
    }

    /** A double as text: whole numbers without a fraction, others in their shortest form. */
    static String text(double d)
    {
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return Long.toString((long)d);
        return Double.toString(d);
    }

    /** A decimal as text, without trailing zeros or an exponent. */
    static String text(BigDecimal d)
    {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    /** A decimal as a count of ten-thousandths; past LCMIN/LCMAX.CURRENCY_VALUE it is OVERFLOW. */
    static long currencyOf(BigDecimal d)
    {
        BigInteger units = d.setScale(LCMAX.CURRENCY_SCALE, RoundingMode.HALF_UP).unscaledValue();
        if (units.bitLength() > 63)
            throw new Core.Failure(LCFAIL.OVERFLOW, text(d) + " is past the currency bounds");
        return units.longValue();
    }

    static BigDecimal decimalOfCurrency(long units)
    {
        return BigDecimal.valueOf(units, LCMAX.CURRENCY_SCALE);
    }

    /** The text form of any value. */
    static String text(Object value)
    {
        if (value instanceof Double)
            return text(((Double)value).doubleValue());
        if (value instanceof Long)
            return text(decimalOfCurrency((Long)value));
        if (value instanceof BigDecimal)
            return text((BigDecimal)value);
        if (value instanceof DatetimeState)
            return ((DatetimeState)value).text();
        if (value instanceof byte[])
            return new String((byte[])value, StandardCharsets.UTF_8);
        return String.valueOf(value);
    }

    /** The number that a value holds; INVALID_CONVERT when it holds none. */
    static BigDecimal decimal(Object value)
    {
        BigDecimal d = null;

        if (value instanceof Integer)
            d = BigDecimal.valueOf((Integer)value);
        else if (value instanceof Double && Double.isFinite((Double)value))
            d = BigDecimal.valueOf((Double)value);
        else if (value instanceof Long)
            d = decimalOfCurrency((Long)value);
        else if (value instanceof BigDecimal)
            d = (BigDecimal)value;
        else if (value instanceof String)
            d = decimalOf((String)value);
        if (d == null)
            throw new Core.Failure(LCFAIL.INVALID_CONVERT, "'" + text(value) + "' is no number");
        return d;
    }

    /** A value converted to an LCTYPE: INVALID_CONVERT where it can't be, OVERFLOW where it won't fit. */
    static Object convert(Object value, int type)
    {
        switch (type) {
        case LCTYPE.INT:
            if (value instanceof Integer)
                return value;
            try {
                return decimal(value).setScale(0, RoundingMode.DOWN).intValueExact();
            } catch (ArithmeticException e) {
                throw new Core.Failure(LCFAIL.OVERFLOW, text(value) + " is past the int bounds");
            }
        case LCTYPE.FLOAT:
            return value instanceof Double ? value : (Object)decimal(value).doubleValue();
        case LCTYPE.CURRENCY:
            return value instanceof Long ? value : (Object)currencyOf(decimal(value));
        case LCTYPE.NUMERIC:
            return decimal(value);
        case LCTYPE.DATETIME:
            if (value instanceof DatetimeState)
                return ((DatetimeState)value).copy();
            if (value instanceof String) {
                try {
                    return DatetimeState.parse((String)value);
                } catch (Core.Failure f) {
                    throw new Core.Failure(LCFAIL.INVALID_CONVERT, f.getMessage());
                }
            }
            throw new Core.Failure(LCFAIL.INVALID_CONVERT, "'" + text(value) + "' is no datetime");
        case LCTYPE.TEXT:
            return text(value);
        case LCTYPE.BINARY:
            return value instanceof byte[] ? ((byte[])value).clone() : text(value).getBytes(StandardCharsets.UTF_8);
        default:
            throw new Core.Failure(LCFAIL.INVALID_TYPE, "no value of type " + type);
        }
    }

    /** The LCTYPE of a value. */
    static int typeOf(Object value)
    {
        if (value instanceof Integer)
            return LCTYPE.INT;
        if (value instanceof Double)
            return LCTYPE.FLOAT;
        if (value instanceof Long)
            return LCTYPE.CURRENCY;
        if (value instanceof BigDecimal)
            return LCTYPE.NUMERIC;
        if (value instanceof DatetimeState)
            return LCTYPE.DATETIME;
        return value instanceof byte[] ? LCTYPE.BINARY : LCTYPE.TEXT;
    }

    /** The value that a stream, currency, numeric or datetime holds. */
    static Object valueOf(LCStream stream)
    {
        return Core.stream(stream).value();
    }

    static Object valueOf(LCCurrency currency)
    {
        return Core.currency(currency).units;
    }

    static Object valueOf(LCNumeric numeric)
    {
        return Core.numeric(numeric).value;
    }

    static Object valueOf(LCDatetime datetime)
    {
        return Core.datetime(datetime).copy();
    }

    /** Puts a value into a stream, as text in an LCSTREAMFMT format, or as bytes. */
    static void store(LCStream stream, Object value, int format)
    {
        if (value instanceof byte[])
            Core.stream(stream).setBytes((byte[])value);
        else
            Core.stream(stream).setText(text(value), format);
    }

    static void store(LCCurrency currency, Object value)
    {
        Core.currency(currency).units = (Long)convert(value, LCTYPE.CURRENCY);
    }

    static void store(LCNumeric numeric, Object value)
    {
        Core.numeric(numeric).set((BigDecimal)convert(value, LCTYPE.NUMERIC));
    }

    static void store(LCDatetime datetime, Object value)
    {
        Core.datetime(datetime).set((DatetimeState)convert(value, LCTYPE.DATETIME));
    }

    /** The first value of a field, in the field's type; null when it is null. */
    static Object valueOf(LCField field)
    {
        FieldState f = Core.field(field);
        return f.get(1, f.type);
    }

    /** Puts a value into the first value of a field; a blank field becomes one of the value's type. */
    static void store(LCField field, Object value)
    {
        FieldState f = Core.field(field);
        if (f.type == LCTYPE.INVALID)
            f.alloc(typeOf(value), 1);
        f.set(1, value);
    }

    /** A value read as a boolean: a number other than 0, or the text true. */
    static boolean truth(Object value)
    {
        BigDecimal d = value instanceof DatetimeState || value instanceof byte[] ? null
            : value instanceof String ? decimalOf((String)value) : decimal(value);
        return d != null ? d.signum() != 0 : "true".equalsIgnoreCase(text(value).trim());
    }
}
