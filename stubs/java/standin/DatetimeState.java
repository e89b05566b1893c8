/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * What an LCDatetime holds: a date part (julian day number) and a time part (ticks: hundredths of
 * a second since midnight), either of which may be absent (LCDTNULL, -1); its zone and DST.
 * Its text is M/d/yyyy hh:mm:ss AM, with .hh hundredths when they aren't zero, M/d/yyyy with no
 * time, hh:mm:ss AM with no date: the forms that LCDatetime.fromJavaDate writes and toJavaDate
 * parses.
 */
package standin;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lotus.lcjava.LCDTNULL;
import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCMAX;
import lotus.lcjava.LCMIN;

final class DatetimeState implements Comparable<DatetimeState>
{
    /** The julian day number of 1/1/1970. */
    static final int EPOCH_JULIAN = 2440588;
    static final int TICKS_PER_DAY = 24 * 60 * 60 * 100;

    private static final Pattern TEXT = Pattern.compile(
        "(?:(\\d{1,2})/(\\d{1,2})/(\\d{1,5}))?\\s*(?:(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:\\.(\\d{1,2}))?)?\\s*([AaPp][Mm])?)?");

    int julian = LCDTNULL.DATE;
    int ticks = LCDTNULL.TIME;
    /** Hours east of GMT. */
    int zone;
    boolean dst;
    /** LCDTCONST.WILDCARD: equal to every datetime. */
    boolean wildcard;

    DatetimeState copy()
    {
        DatetimeState c = new DatetimeState();
        c.set(this);
        return c;
    }

    void set(DatetimeState other)
    {
        julian = other.julian;
        ticks = other.ticks;
        zone = other.zone;
        dst = other.dst;
        wildcard = other.wildcard;
    }

    boolean hasDate()
    {
        return julian != LCDTNULL.DATE;
    }

    boolean hasTime()
    {
        return ticks != LCDTNULL.TIME;
    }

    LocalDate date()
    {
        return LocalDate.ofEpochDay((long)julian - EPOCH_JULIAN);
    }

    /** Date and time as one; an absent part reads as 1/1/1970 or midnight. */
    LocalDateTime dateTime()
    {
        LocalDate day = hasDate() ? date() : LocalDate.ofEpochDay(0);
        return day.atStartOfDay().plusNanos((hasTime() ? ticks : 0) * 10_000_000L);
    }

    /** Sets both parts from a date and time; the parts that are absent stay absent. */
    void setDateTime(LocalDateTime value)
    {
        if (value.getYear() < LCMIN.DATETIME_YEAR || value.getYear() > LCMAX.DATETIME_YEAR)
            throw new Core.Failure(LCFAIL.INVALID_DATETIME, "year " + value.getYear() + " is out of range");
        if (hasDate())
            julian = julianOf(value.toLocalDate());
        if (hasTime())
            ticks = (int)(value.toLocalTime().toNanoOfDay() / 10_000_000L);
    }

    static int julianOf(LocalDate date)
    {
        return (int)(date.toEpochDay() + EPOCH_JULIAN);
    }

    String text()
    {
        if (wildcard)
            return "*";
        StringBuilder s = new StringBuilder();
        if (hasDate()) {
            LocalDate d = date();
            s.append(d.getMonthValue()).append('/').append(d.getDayOfMonth()).append('/')
             .append(String.format("%04d", d.getYear()));
        }
        if (hasTime()) {
            int hour = ticks / 360000;
            int hundredths = ticks % 100;
            if (s.length() > 0)
                s.append(' ');
            s.append(String.format("%02d:%02d:%02d", hour % 12 == 0 ? 12 : hour % 12, ticks / 6000 % 60, ticks / 100 % 60));
            if (hundredths != 0)
                s.append(String.format(".%02d", hundredths));
            s.append(hour < 12 ? " AM" : " PM");
        }
        return s.toString();
    }

    /** A datetime from its text; INVALID_DATETIME for text in no known form. */
    static DatetimeState parse(String text)
    {
        String t = text == null ? "" : text.trim();
        Matcher m = TEXT.matcher(t);
        DatetimeState d = new DatetimeState();

        if (t.equals("*")) {
            d.wildcard = true;
            return d;
        }
        if (t.isEmpty() || !m.matches())
            throw new Core.Failure(LCFAIL.INVALID_DATETIME, "'" + t + "' is no datetime");
        try {
            if (m.group(1) != null) {
                int year = Integer.parseInt(m.group(3));
                if (year < LCMIN.DATETIME_YEAR || year > LCMAX.DATETIME_YEAR)
                    throw new DateTimeException("year " + year);
                d.julian = julianOf(LocalDate.of(year, Integer.parseInt(m.group(1)),
                                                 Integer.parseInt(m.group(2))));
            }
            if (m.group(4) != null) {
                int hour = Integer.parseInt(m.group(4));
                int minute = Integer.parseInt(m.group(5));
                int second = m.group(6) == null ? 0 : Integer.parseInt(m.group(6));
                String h = m.group(7);
                int hundredths = h == null ? 0 : Integer.parseInt(h) * (h.length() == 1 ? 10 : 1);
                if (m.group(8) != null) {
                    if (hour < 1 || hour > 12)
                        throw new DateTimeException("hour " + hour);
                    hour = hour % 12 + (m.group(8).equalsIgnoreCase("PM") ? 12 : 0);
                }
                if (hour > 23 || minute > 59 || second > 59)
                    throw new DateTimeException("time " + t);
                d.ticks = ((hour * 60 + minute) * 60 + second) * 100 + hundredths;
            }
        } catch (DateTimeException e) {
            throw new Core.Failure(LCFAIL.INVALID_DATETIME, "'" + t + "' is no datetime");
        }
        return d;
    }

    /** Orders by date, then time; an absent part comes first, a wildcard equals everything. */
    public int compareTo(DatetimeState other)
    {
        if (wildcard || other.wildcard)
            return 0;
        int c = Integer.compare(julian, other.julian);
        return c != 0 ? c : Integer.compare(ticks, other.ticks);
    }
}
