/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of datetime values.
 */
package standin;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.TimeZone;

import lotus.lcjava.LCDATETIMEF;
import lotus.lcjava.LCDTCONST;
import lotus.lcjava.LCDTNULL;
import lotus.lcjava.LCDTUNIT;
import lotus.lcjava.LCDatetime;
import lotus.lcjava.LCDatetimeParts;
import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCMAX;
import lotus.lcjava.LCMIN;
import lotus.lcjava.LCPARTSF;
import lotus.lcjava.LCStream;

final class Datetimes
{
    private Datetimes() {}

    private static Core.Failure invalid(String detail)
    {
        return new Core.Failure(LCFAIL.INVALID_DATETIME, detail);
    }

    /** A new datetime with neither a date nor a time. */
    static int LCDatetimeCreate(LCDatetime datetime)
    {
        Core.bind(datetime, new DatetimeState());
        return 0;
    }

    static void LCDatetimeFree(LCDatetime datetime)
    {
        Core.drop(datetime);
    }

    /** The datetime that the stream's text holds; INVALID_DATETIME if it holds none. */
    static int LCDatetimeFromStream(LCDatetime datetime, LCStream text)
    {
        return Core.run(() -> {
            Core.datetime(datetime).set(DatetimeState.parse(Core.stream(text).text()));
            return 0;
        });
    }

    /** to ← from. */
    static void LCDatetimeCopy(LCDatetime to, LCDatetime from)
    {
        Core.datetime(to).set(Core.datetime(from));
    }

    /** The datetime's text, in an LCSTREAMFMT text format, into the stream. */
    static int LCStreamFromDatetime(LCStream stream, LCDatetime datetime, int format)
    {
        return Core.run(() -> {
            Values.store(stream, Values.valueOf(datetime), format);
            return 0;
        });
    }

    /**
     * The parts of a datetime, by LCPARTSF flags: local time, or GMT (shifted back by the zone and DST); the
     * fields of an absent part read −1, 0 with NULL_ZERO, or those of 1/1/0001 12:00:00 AM with
     * NULL_MIN. Weekday counts 1 = Sunday to 7 = Saturday.
     */
    static int LCDatetimeGetParts(LCDatetime datetime, int flags, LCDatetimeParts parts)
    {
        DatetimeState d = Core.datetime(datetime);
        LocalDateTime at = d.dateTime();
        boolean min = (flags & LCPARTSF.NULL_MIN) != 0;
        int none = (flags & LCPARTSF.NULL_ZERO) != 0 ? 0 : -1;

        if ((flags & LCPARTSF.GMT) != 0 && d.hasTime())
            at = at.minusHours(d.zone + (d.dst ? 1 : 0));
        LocalDate date = d.hasDate() ? at.toLocalDate() : min ? LocalDate.of(1, 1, 1) : null;
        int ticks = d.hasTime() ? (int)(at.toLocalTime().toNanoOfDay() / 10_000_000L) : min ? 0 : -1;

        parts.lcYear = date == null ? none : date.getYear();
        parts.lcMonth = date == null ? none : date.getMonthValue();
        parts.lcDay = date == null ? none : date.getDayOfMonth();
        parts.lcWeekday = date == null ? none : date.getDayOfWeek().getValue() % 7 + 1;
        parts.lcHour = ticks < 0 ? none : ticks / 360000;
        parts.lcMinute = ticks < 0 ? none : ticks / 6000 % 60;
        parts.lcSecond = ticks < 0 ? none : ticks / 100 % 60;
        parts.lcHundredth = ticks < 0 ? none : ticks % 100;
        parts.lcZone = d.zone;
        parts.lcDSTInEffect = d.dst;
        return 0;
    }

    /**
     * Sets the datetime from parts, with LCDATETIMEF NO_DATE (time only) or NO_TIME (date only);
     * out-of-range parts are INVALID_DATETIME. The parts' zone and DST are kept; weekday is not read.
     */
    static int LCDatetimeSetParts(LCDatetime datetime, LCDatetimeParts parts, int mask)
    {
        return Core.run(() -> {
            DatetimeState d = new DatetimeState();
            try {
                if ((mask & LCDATETIMEF.NO_DATE) == 0) {
                    if (parts.lcYear < LCMIN.DATETIME_YEAR || parts.lcYear > LCMAX.DATETIME_YEAR)
                        throw invalid("year " + parts.lcYear + " is out of range");
                    d.julian = DatetimeState.julianOf(LocalDate.of(parts.lcYear, parts.lcMonth, parts.lcDay));
                }
                if ((mask & LCDATETIMEF.NO_TIME) == 0) {
                    if (parts.lcHundredth < 0 || parts.lcHundredth > 99)
                        throw invalid("hundredth " + parts.lcHundredth + " is out of range");
                    d.ticks = LocalTime.of(parts.lcHour, parts.lcMinute, parts.lcSecond).toSecondOfDay() * 100
                              + parts.lcHundredth;
                }
            } catch (DateTimeException e) {
                throw invalid(e.getMessage());
            }
            d.zone = parts.lcZone;
            d.dst = parts.lcDSTInEffect;
            Core.datetime(datetime).set(d);
            return 0;
        });
    }

    /**
     * Adds the parts' years, months, days, hours, minutes, seconds and hundredths (a month past
     * January 31 is the end of February); a time-only value wraps around midnight. A date part on a
     * value with no date, or a time part on one with no time, is INVALID_DATETIME.
     */
    static int LCDatetimeAdjust(LCDatetime datetime, LCDatetimeParts parts)
    {
        return Core.run(() -> {
            DatetimeState d = Core.datetime(datetime);
            long hundredths = ((parts.lcHour * 60L + parts.lcMinute) * 60L + parts.lcSecond) * 100L + parts.lcHundredth;

            if (!d.hasDate() && (parts.lcYear != 0 || parts.lcMonth != 0 || parts.lcDay != 0))
                throw invalid("a datetime with no date can't move by years, months or days");
            if (!d.hasTime() && hundredths != 0)
                throw invalid("a datetime with no time can't move by hours, minutes or seconds");
            if (!d.hasDate()) {
                if (d.hasTime())
                    d.ticks = (int)Math.floorMod(d.ticks + hundredths, (long)DatetimeState.TICKS_PER_DAY);
                return 0;
            }
            try {
                d.setDateTime(d.dateTime().plusYears(parts.lcYear).plusMonths(parts.lcMonth).plusDays(parts.lcDay)
                              .plusSeconds(Math.floorDiv(hundredths, 100)).plusNanos(Math.floorMod(hundredths, 100) * 10_000_000L));
            } catch (DateTimeException e) {
                throw invalid(e.getMessage());
            }
            return 0;
        });
    }

    /** The sign of datetime1 − datetime2 (−1, 0 or 1) into result; a wildcard equals every datetime. */
    static int LCDatetimeCompare(LCDatetime datetime1, LCDatetime datetime2, Integer result)
    {
        Core.put(result, Integer.signum(Core.datetime(datetime1).compareTo(Core.datetime(datetime2))));
        return 0;
    }

    /**
     * datetime1 − datetime2 in whole LCDTUNIT units (WEEKDAY counts weeks), cut toward zero, into
     * diff; an absent time reads as midnight, and a date can't be measured against no date.
     */
    static int LCDatetimeGetDiff(LCDatetime datetime1, LCDatetime datetime2, int unit, Integer diff)
    {
        return Core.run(() -> {
            DatetimeState d1 = Core.datetime(datetime1);
            DatetimeState d2 = Core.datetime(datetime2);
            LocalDateTime from = d2.dateTime();
            LocalDateTime to = d1.dateTime();
            long hundredths = ChronoUnit.MILLIS.between(from, to) / 10;
            long result;

            if (d1.hasDate() != d2.hasDate())
                throw invalid("a datetime with a date can't be measured against one with none");
            switch (unit) {
            case LCDTUNIT.YEAR:      result = ChronoUnit.YEARS.between(from, to); break;
            case LCDTUNIT.MONTH:     result = ChronoUnit.MONTHS.between(from, to); break;
            case LCDTUNIT.DAY:       result = hundredths / DatetimeState.TICKS_PER_DAY; break;
            case LCDTUNIT.WEEKDAY:   result = hundredths / (7L * DatetimeState.TICKS_PER_DAY); break;
            case LCDTUNIT.HOUR:      result = hundredths / 360000; break;
            case LCDTUNIT.MINUTE:    result = hundredths / 6000; break;
            case LCDTUNIT.SECOND:    result = hundredths / 100; break;
            case LCDTUNIT.HUNDREDTH: result = hundredths; break;
            default:
                throw new Core.Failure(LCFAIL.INVALID_FLAGS, "no difference in unit " + unit);
            }
            if (result != (int)result)
                throw new Core.Failure(LCFAIL.OVERFLOW, result + " is past the int bounds");
            Core.put(diff, (int)result);
            return 0;
        });
    }

    /** The julian day number of the date; −1 when there is none. */
    static int LCDatetimeGetJulian(LCDatetime datetime)
    {
        return Core.datetime(datetime).julian;
    }

    /** Sets the date by julian day number (−1: no date); a year past 1..32767 is INVALID_DATETIME. */
    static int LCDatetimeSetJulian(LCDatetime datetime, int julian)
    {
        return Core.run(() -> {
            DatetimeState d = Core.datetime(datetime);
            if (julian != LCDTNULL.DATE) {
                int year = LocalDate.ofEpochDay((long)julian - DatetimeState.EPOCH_JULIAN).getYear();
                if (year < LCMIN.DATETIME_YEAR || year > LCMAX.DATETIME_YEAR)
                    throw invalid("julian day " + julian + " falls in year " + year);
            }
            d.julian = julian;
            d.wildcard = false;
            return 0;
        });
    }

    /** The hundredths of a second since midnight; −1 when there is no time. */
    static int LCDatetimeGetTicks(LCDatetime datetime)
    {
        return Core.datetime(datetime).ticks;
    }

    /** Sets the time in hundredths since midnight (0..8639999; −1: no time). */
    static int LCDatetimeSetTicks(LCDatetime datetime, int ticks)
    {
        return Core.run(() -> {
            DatetimeState d = Core.datetime(datetime);
            if (ticks != LCDTNULL.TIME && (ticks < 0 || ticks >= DatetimeState.TICKS_PER_DAY))
                throw invalid(ticks + " ticks are past a day");
            d.ticks = ticks;
            d.wildcard = false;
            return 0;
        });
    }

    /**
     * Sets an LCDTCONST: MINIMUM 1/1/0001 12:00:00 AM, MAXIMUM 12/31/32767 11:59:59.99 PM, or
     * WILDCARD (no date or time, equal to every datetime); zone and DST are kept.
     */
    static int LCDatetimeSetConstant(LCDatetime datetime, int constant)
    {
        return Core.run(() -> {
            DatetimeState d = Core.datetime(datetime);
            switch (constant) {
            case LCDTCONST.MINIMUM:
                d.julian = DatetimeState.julianOf(LocalDate.of(LCMIN.DATETIME_YEAR, 1, 1));
                d.ticks = 0;
                break;
            case LCDTCONST.MAXIMUM:
                d.julian = DatetimeState.julianOf(LocalDate.of(LCMAX.DATETIME_YEAR, 12, 31));
                d.ticks = DatetimeState.TICKS_PER_DAY - 1;
                break;
            case LCDTCONST.WILDCARD:
                d.julian = LCDTNULL.DATE;
                d.ticks = LCDTNULL.TIME;
                break;
            default:
                throw new Core.Failure(LCFAIL.INVALID_FLAGS, "no datetime constant " + constant);
            }
            d.wildcard = constant == LCDTCONST.WILDCARD;
            return 0;
        });
    }

    /** Now, to the hundredth, with the zone (standard hours east of GMT) and DST of the JVM's default time zone. */
    static int LCDatetimeSetCurrent(LCDatetime datetime)
    {
        DatetimeState d = Core.datetime(datetime);
        ZonedDateTime now = ZonedDateTime.now();
        TimeZone zone = TimeZone.getDefault();

        d.julian = DatetimeState.julianOf(now.toLocalDate());
        d.ticks = (int)(now.toLocalTime().toNanoOfDay() / 10_000_000L);
        d.zone = zone.getRawOffset() / 3_600_000;
        d.dst = zone.inDaylightTime(Date.from(now.toInstant()));
        d.wildcard = false;
        return 0;
    }
}
