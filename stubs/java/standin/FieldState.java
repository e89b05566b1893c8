/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * What an LCField holds: its LCTYPE, its values, counted from 1, and which of them are null; its
 * LCFIELDF flags, virtual code and the three formats its wrapper sets.
 */
package standin;

import java.math.BigDecimal;

import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCTYPE;

final class FieldState
{
    /** LCTYPE; INVALID for a field never allocated. */
    int type = LCTYPE.INVALID;
    Object[] values = new Object[0];
    boolean[] nulls = new boolean[0];
    int flags;
    int virtualCode;
    /** Format and its extra flags, as setFormatDatetime gives them. */
    int[] datetimeFormat = new int[2];
    /** Type, format, precision and scale, as setFormatNumber gives them. */
    int[] numberFormat = new int[4];
    /** Type, format and precision, as setFormatStream gives them. */
    int[] streamFormat = new int[3];

    FieldState() {}

    FieldState(int type, int count)
    {
        alloc(type, count);
    }

    /** Makes the field hold count values of a type, all null. */
    void alloc(int type, int count)
    {
        if (type < LCTYPE.INT || type > LCTYPE.BINARY)
            throw new Core.Failure(LCFAIL.INVALID_TYPE, "no field holds type " + type);
        if (count < 1)
            throw new Core.Failure(LCFAIL.ZERO_COUNT, "a field holds at least one value");
        this.type = type;
        values = new Object[count];
        nulls = new boolean[count];
        for (int i = 0; i < count; i++) {
            values[i] = zero(type);
            nulls[i] = true;
        }
    }

    /** The value of a type that a field holds before any is set. */
    static Object zero(int type)
    {
        switch (type) {
        case LCTYPE.INT: return 0;
        case LCTYPE.FLOAT: return 0.0;
        case LCTYPE.CURRENCY: return 0L;
        case LCTYPE.NUMERIC: return BigDecimal.ZERO;
        case LCTYPE.DATETIME: return new DatetimeState();
        case LCTYPE.BINARY: return new byte[0];
        default: return "";
        }
    }

    int count()
    {
        return values.length;
    }

    void check(int index)
    {
        if (type == LCTYPE.INVALID)
            throw new Core.Failure(LCFAIL.INVALID_FIELD, "the field holds no values");
        Core.position(index, values.length);
    }

    boolean isNull(int index)
    {
        check(index);
        return nulls[index - 1];
    }

    /** The value at index converted to an LCTYPE; null for a null value. */
    Object get(int index, int as)
    {
        check(index);
        return nulls[index - 1] ? null : Values.convert(values[index - 1], as);
    }

    /** Sets the value at index, converted to the field's type; a null value makes it null. */
    void set(int index, Object value)
    {
        check(index);
        if (value == null) {
            nulls[index - 1] = true;
            return;
        }
        values[index - 1] = Values.convert(value, type);
        nulls[index - 1] = false;
    }

    void setNull(int index, boolean isNull)
    {
        check(index);
        nulls[index - 1] = isNull;
    }

    /** Takes over type, values, flags and formats of another field. */
    void set(FieldState other)
    {
        Object[] copied = new Object[other.values.length];
        for (int i = 0; i < copied.length; i++)
            copied[i] = Values.convert(other.values[i], other.type);
        type = other.type;
        values = copied;
        nulls = other.nulls.clone();
        flags = other.flags;
        virtualCode = other.virtualCode;
        datetimeFormat = other.datetimeFormat.clone();
        numberFormat = other.numberFormat.clone();
        streamFormat = other.streamFormat.clone();
    }

    FieldState copy()
    {
        FieldState c = new FieldState();
        c.set(this);
        return c;
    }
}
