/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of fields: typed values counted from 1, nulls, flags, formats, and values moved
 * between fields.
 */
package standin;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Supplier;

import lotus.lcjava.LCCOMPAREF;
import lotus.lcjava.LCCONVERTF;
import lotus.lcjava.LCCurrency;
import lotus.lcjava.LCDatetime;
import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCField;
import lotus.lcjava.LCNumeric;
import lotus.lcjava.LCSTREAMF;
import lotus.lcjava.LCSTREAMFMT;
import lotus.lcjava.LCStream;
import lotus.lcjava.LCTYPE;

final class Fields
{
    private Fields() {}

    /** The state of a field argument; a missing field is a blank one, which holds no values. */
    private static FieldState of(LCField field)
    {
        return field == null ? new FieldState() : Core.field(field);
    }

    /** A field of count values of an LCTYPE, all null. */
    static int LCFieldAlloc(LCField field, int type, int count)
    {
        return Core.run(() -> {
            Core.bind(field, new FieldState(type, count));
            return 0;
        });
    }

    /** Forgets the field; a list that holds it keeps its state. */
    static int LCFieldFree(LCField field)
    {
        Core.drop(field);
        return 0;
    }

    /** Reads value index as an LCTYPE into out; isNull tells a null value, which leaves out alone. */
    private static int get(LCField field, int index, int type, Boolean isNull, Consumer<Object> out)
    {
        return Core.run(() -> {
            Object value = Core.field(field).get(index, type);
            if (value != null)
                out.accept(value);
            Core.put(isNull, value == null);
            return 0;
        });
    }

    /** Sets value index, converted to the field's type. */
    private static int set(LCField field, int index, Supplier<Object> value)
    {
        return Core.run(() -> {
            Core.field(field).set(index, value.get());
            return 0;
        });
    }

    static int LCFieldGetInt(LCField field, int index, Integer value, Boolean isNull)
    {
        return get(field, index, LCTYPE.INT, isNull, v -> Core.put(value, (Integer)v));
    }

    static int LCFieldSetInt(LCField field, int index, int value)
    {
        return set(field, index, () -> value);
    }

    static int LCFieldGetFloat(LCField field, int index, Double value, Boolean isNull)
    {
        return get(field, index, LCTYPE.FLOAT, isNull, v -> Core.put(value, (Double)v));
    }

    static int LCFieldSetFloat(LCField field, int index, double value)
    {
        return set(field, index, () -> value);
    }

    static int LCFieldGetCurrency(LCField field, int index, LCCurrency value, Boolean isNull)
    {
        return get(field, index, LCTYPE.CURRENCY, isNull, v -> Values.store(value, v));
    }

    static int LCFieldSetCurrency(LCField field, int index, LCCurrency value)
    {
        return set(field, index, () -> Values.valueOf(value));
    }

    static int LCFieldGetNumeric(LCField field, int index, LCNumeric value, Boolean isNull)
    {
        return get(field, index, LCTYPE.NUMERIC, isNull, v -> Values.store(value, v));
    }

    static int LCFieldSetNumeric(LCField field, int index, LCNumeric value)
    {
        return set(field, index, () -> Values.valueOf(value));
    }

    static int LCFieldGetDatetime(LCField field, int index, LCDatetime value, Boolean isNull)
    {
        return get(field, index, LCTYPE.DATETIME, isNull, v -> Values.store(value, v));
    }

    static int LCFieldSetDatetime(LCField field, int index, LCDatetime value)
    {
        return set(field, index, () -> Values.valueOf(value));
    }

    /** Reads value index into a stream: as text in an LCSTREAMFMT format, or the bytes of a BINARY field or a BLOB format. */
    static int LCFieldGetStream(LCField field, int index, int format, LCStream value, Boolean isNull)
    {
        int type = Core.field(field).type == LCTYPE.BINARY || format == LCSTREAMFMT.BLOB ? LCTYPE.BINARY : LCTYPE.TEXT;
        return get(field, index, type, isNull, v -> Values.store(value, v, format));
    }

    /** Sets value index from a stream's text (a BLOB's bytes), converted to the field's type. */
    static int LCFieldSetStream(LCField field, int index, LCStream value)
    {
        return set(field, index, () -> Values.valueOf(value));
    }

    /** Whether value index is null; false, with the status set, for a bad index. */
    static boolean LCFieldIsNull(LCField field, int index)
    {
        try {
            return Core.field(field).isNull(index);
        } catch (Core.Failure f) {
            Core.fail(f);
            return false;
        }
    }

    /** useFlag true makes value index null; false makes it not null again, with the value it had. */
    static int LCFieldSetNull(LCField field, int index, boolean useFlag)
    {
        return Core.run(() -> {
            Core.field(field).setNull(index, useFlag);
            return 0;
        });
    }

    static int LCFieldGetType(LCField field)
    {
        return Core.field(field).type;
    }

    /** The bytes of one value, after the holder classes' storage (LCStream's six ints for text); 0 for a blank field. */
    static int LCFieldGetTypeSize(LCField field)
    {
        switch (Core.field(field).type) {
        case LCTYPE.INT: return 4;
        case LCTYPE.FLOAT: return 8;
        case LCTYPE.CURRENCY: return 8;
        case LCTYPE.NUMERIC: return 48;
        case LCTYPE.DATETIME: return 8;
        case LCTYPE.TEXT: return 24;
        case LCTYPE.BINARY: return 24;
        default: return 0;
        }
    }

    static int LCFieldGetValueCount(LCField field)
    {
        return Core.field(field).count();
    }

    /** The field's LCFIELDF flags. */
    static int LCFieldGetFlags(LCField field)
    {
        return Core.field(field).flags;
    }

    static int LCFieldSetFlags(LCField field, int flags)
    {
        Core.field(field).flags = flags;
        return 0;
    }

    /** format is LCDATETIMEF (NO_DATE, NO_TIME): what the field's datetimes hold; formatEx goes with it. */
    static int LCFieldSetFormatDatetime(LCField field, int format, int formatEx)
    {
        Core.field(field).datetimeFormat = new int[] { format, formatEx };
        return 0;
    }

    static int LCFieldGetFormatDatetime(LCField field, Integer format, Integer formatEx)
    {
        int[] f = Core.field(field).datetimeFormat;
        Core.put(format, f[0]);
        Core.put(formatEx, f[1]);
        return 0;
    }

    /** The type, format, precision and scale the field's numbers take (a connection uses them for column types). */
    static int LCFieldSetFormatNumber(LCField field, int type, int format, int precision, int scale)
    {
        Core.field(field).numberFormat = new int[] { type, format, precision, scale };
        return 0;
    }

    static int LCFieldGetFormatNumber(LCField field, Integer type, Integer format, Integer precision, Integer scale)
    {
        int[] f = Core.field(field).numberFormat;
        Core.put(type, f[0]);
        Core.put(format, f[1]);
        Core.put(precision, f[2]);
        Core.put(scale, f[3]);
        return 0;
    }

    /** The type, format and precision the field's text takes (a connection uses them for column types). */
    static int LCFieldSetFormatStream(LCField field, int type, int format, int precision)
    {
        Core.field(field).streamFormat = new int[] { type, format, precision };
        return 0;
    }

    static int LCFieldGetFormatStream(LCField field, Integer type, Integer format, Integer precision)
    {
        int[] f = Core.field(field).streamFormat;
        Core.put(type, f[0]);
        Core.put(format, f[1]);
        Core.put(precision, f[2]);
        return 0;
    }

    /** Makes the field virtual, with the value index given as its code (what LCFieldlistMergeVirtual takes). */
    static int LCFieldSetVirtualCode(LCField field, int code)
    {
        return Core.run(() -> {
            FieldState f = Core.field(field);
            f.check(code);
            f.virtualCode = code;
            return 0;
        });
    }

    /** Makes the field real again; the value index given must be one of the field's. */
    static int LCFieldClearVirtualCode(LCField field, int code)
    {
        return Core.run(() -> {
            FieldState f = Core.field(field);
            f.check(code);
            f.virtualCode = 0;
            return 0;
        });
    }

    /** Resets the format named by the text (DATETIME, NUMBER or STREAM, any case) to zeros; another name is INVALID_PROPERTY. */
    static int LCFieldClearProperty(LCField field, LCStream name)
    {
        return Core.run(() -> {
            FieldState f = Core.field(field);
            String property = Core.stream(name).text().trim();
            if (property.equalsIgnoreCase("DATETIME"))
                f.datetimeFormat = new int[2];
            else if (property.equalsIgnoreCase("NUMBER"))
                f.numberFormat = new int[4];
            else if (property.equalsIgnoreCase("STREAM"))
                f.streamFormat = new int[3];
            else
                throw new Core.Failure(LCFAIL.INVALID_PROPERTY, "a field has no property '" + property + "'");
            return 0;
        });
    }

    /** to becomes a copy of from: type, values, nulls, flags and formats. */
    static int LCFieldCopy(LCField to, LCField from)
    {
        return Core.run(() -> {
            Core.field(to).set(of(from));
            return 0;
        });
    }

    /**
     * The sign of value index1 of field1 against value index2 of field2, converted to field1's
     * type: text ignores case under LCSTREAMF.NO_CASE and keeps to length characters (0 all);
     * datetimes compare to the second under LCCOMPAREF.SECOND; a null comes before any value.
     */
    static int LCFieldCompare(LCField field1, int index1, LCField field2, int index2, int colMask, int length, Integer sign)
    {
        return Core.run(() -> {
            FieldState a = Core.field(field1);
            FieldState b = of(field2);
            Object x = a.get(index1, a.type);
            Object y = b.get(index2, a.type);
            int c = x == null || y == null ? Boolean.compare(x != null, y != null) : compare(x, y, colMask, length);
            Core.put(sign, Integer.signum(c));
            return 0;
        });
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y, int colMask, int length)
    {
        if (x instanceof String) {
            String s = cut((String)x, length);
            String t = cut((String)y, length);
            return (colMask & LCSTREAMF.NO_CASE) != 0 ? s.compareToIgnoreCase(t) : s.compareTo(t);
        }
        if (x instanceof byte[]) {
            byte[] s = (byte[])x;
            byte[] t = (byte[])y;
            return Arrays.compareUnsigned(s, 0, cut(s.length, length), t, 0, cut(t.length, length));
        }
        if (x instanceof DatetimeState && (colMask & LCCOMPAREF.SECOND) != 0)
            return seconds((DatetimeState)x).compareTo(seconds((DatetimeState)y));
        return ((Comparable<Object>)x).compareTo(y);
    }

    private static String cut(String s, int length)
    {
        return length > 0 && s.length() > length ? s.substring(0, length) : s;
    }

    private static int cut(int size, int length)
    {
        return length > 0 ? Math.min(size, length) : size;
    }

    /** A datetime without its hundredths. */
    private static DatetimeState seconds(DatetimeState d)
    {
        DatetimeState s = d.copy();
        if (s.hasTime())
            s.ticks -= s.ticks % 100;
        return s;
    }

    /** Value dstIndex of dst becomes value srcIndex of src in dst's type; a null makes it null, unless LCCONVERTF.PRESERVE keeps it. */
    static int LCFieldConvert(LCField src, int srcIndex, LCField dst, int dstIndex, int convMask)
    {
        return Core.run(() -> {
            FieldState to = of(dst);
            to.check(dstIndex);
            Object value = Core.field(src).get(srcIndex, to.type);
            if (value != null || (convMask & LCCONVERTF.PRESERVE) == 0)
                to.set(dstIndex, value);
            return 0;
        });
    }

    /** The stream whose buffer handle stands for gets the value's text (a BINARY field's bytes), cut to bufferSize bytes; a null gives none. */
    static int LCFieldGetBuffer(LCField field, int index, int buffer, int bufferSize)
    {
        return Core.run(() -> {
            StreamState stream = Core.buffer(buffer);
            FieldState f = Core.field(field);
            int size = Math.max(bufferSize, 0);
            if (f.type == LCTYPE.BINARY || stream.isBlob()) {
                byte[] bytes = (byte[])f.get(index, LCTYPE.BINARY);
                stream.setBytes(bytes == null ? new byte[0] : Arrays.copyOf(bytes, Math.min(bytes.length, size)));
                return 0;
            }
            Object value = f.get(index, LCTYPE.TEXT);
            int format = stream.isList() ? LCSTREAMFMT.NATIVE : stream.format;
            Charset charset = StreamState.charset(format);
            String text = value == null ? "" : (String)value;
            while (text.getBytes(charset).length > size)
                text = text.substring(0, text.length() - 1);
            stream.setText(text, format);
            return 0;
        });
    }
}
