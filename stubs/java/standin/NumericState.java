/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * What an LCNumeric holds: a decimal, with the precision and scale given when it was created.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;

import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCMAX;
import lotus.lcjava.LCMIN;

final class NumericState
{
    BigDecimal value = BigDecimal.ZERO;
    /** -1 for a numeric never created, which takes the precision and scale its value needs. */
    int precision = -1;
    int scale = -1;

    /** Gives the numeric a precision and scale; INVALID_NUMERIC past LCMAX and LCMIN. */
    void create(int precision, int scale)
    {
        if (precision < 1 || precision > LCMAX.NUMERIC_PREC || scale < LCMIN.NUMERIC_SCALE || scale > LCMAX.NUMERIC_SCALE)
            throw new Core.Failure(LCFAIL.INVALID_NUMERIC, "no numeric has precision " + precision + " and scale " + scale);
        this.precision = precision;
        this.scale = scale;
        this.value = BigDecimal.ZERO.setScale(scale);
    }

    /** Holds a value, rounded to the scale; more digits than the precision allows is OVERFLOW. */
    void set(BigDecimal d)
    {
        if (precision < 0) {
            value = d.scale() < 0 ? d.setScale(0) : d;
            return;
        }
        BigDecimal rounded = d.setScale(scale, RoundingMode.HALF_UP);
        if (rounded.precision() > precision && rounded.signum() != 0)
            throw new Core.Failure(LCFAIL.OVERFLOW, Values.text(d) + " needs more than " + precision + " digits");
        value = rounded;
    }

    int precision()
    {
        return precision < 0 ? Math.max(value.precision(), value.scale()) : precision;
    }

    int scale()
    {
        return scale < 0 ? value.scale() : scale;
    }

    void set(NumericState other)
    {
        value = other.value;
        precision = other.precision;
        scale = other.scale;
    }
}
