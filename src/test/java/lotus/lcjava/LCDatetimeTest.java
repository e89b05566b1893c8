/*
 * Tests LCDatetime. It covers construction from Java dates, streams and text, and the text form it
 * prints. It covers setting, reading and adjusting parts with a time zone, comparison, differences
 * in each unit, Julian days and ticks, and the constants. It also covers the failures for values
 * that are no valid datetime. A value may hold a date, a time or both, and its text shows only the
 * parts present. The parts helper fills the six main fields, used both as absolute values for
 * setParts and as amounts for adjust.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class LCDatetimeTest
{
    /**
     * The remaining fields keep the values a new LCDatetimeParts has.
     */
    private static LCDatetimeParts parts(int year, int month, int day, int hour, int minute, int second)
    {
        LCDatetimeParts p = new LCDatetimeParts();
        p.lcYear = year;
        p.lcMonth = month;
        p.lcDay = day;
        p.lcHour = hour;
        p.lcMinute = minute;
        p.lcSecond = second;
        return p;
    }

    @Test
    public void makesADatetimeAndReadsItBack() throws LCException
    {
        Date when = new Date(1700000000123L);
        // Milliseconds from a Date are dropped: 1700000000123 comes back as 1700000000000.
        assertEquals(1700000000000L, new LCDatetime(when).toJavaDate().getTime());
        LCStream stream = new LCStream(0, 0, 0);
        stream.fromJavaDate(when);
        assertEquals(1700000000000L, stream.toJavaDate().getTime());

        LCDatetime text = new LCDatetime("2/29/2024 1:05:09.5 pm");
        // Text is normalized: the hour is padded to two digits, the fraction is shown in
        // hundredths and pm is capitalized.
        assertEquals("2/29/2024 01:05:09.50 PM", new LCStream(text).toJavaString());
        LCDatetime copy = new LCDatetime();
        copy.copy(new LCDatetime(new LCStream(text)));
        assertEquals("2/29/2024 01:05:09.50 PM", copy.toJavaString());
        // Hundredths parsed from text survive: .50 s becomes 500 ms in the Date.
        assertEquals(500, copy.toJavaDate().getTime() % 1000);
        assertEquals("7/4/1999", new LCDatetime("7/4/1999").toJavaString());
        assertEquals("11:00:00 PM", new LCDatetime("23:00").toJavaString());
    }

    @Test
    public void setsGetsAndAdjustsParts() throws LCException
    {
        LCDatetime d = new LCDatetime();
        LCDatetimeParts p = parts(2024, 1, 31, 23, 30, 0);
        p.lcHundredth = 5;
        p.lcZone = 2;
        d.setParts(p, 0);
        // Adding a month to January 31 gives February 29, the last day of that month in the leap
        // year 2024, with the time and hundredths kept.
        d.adjust(parts(0, 1, 0, 0, 0, 0));
        assertEquals("2/29/2024 11:30:00.05 PM", d.toJavaString());

        LCDatetimeParts got = new LCDatetimeParts();
        // LOCAL reports the parts in zone 2, as they were set; GMT removes the zone, so the hour
        // is 23 - 2 = 21.
        d.getParts(LCPARTSF.LOCAL, got);
        assertEquals(2024, got.lcYear);
        assertEquals(2, got.lcMonth);
        assertEquals(29, got.lcDay);
        assertEquals(5, got.lcWeekday); // Thursday, counting from Sunday = 1
        assertEquals(23, got.lcHour);
        assertEquals(5, got.lcHundredth);
        assertEquals(2, got.lcZone);
        d.getParts(LCPARTSF.GMT, got);
        assertEquals(21, got.lcHour);

        LCDatetime eve = new LCDatetime("12/31/1999");
        eve.adjust(parts(0, 0, 1, 0, 0, 0));
        assertEquals("1/1/2000", eve.toJavaString());
        eve.getParts(LCPARTSF.LOCAL, got);
        // A date-only value has no hour, reported as -1 unless NULL_ZERO asks for 0.
        assertEquals(-1, got.lcHour);
        eve.getParts(LCPARTSF.LOCAL | LCPARTSF.NULL_ZERO, got);
        assertEquals(0, got.lcHour);

        LCDatetime late = new LCDatetime();
        late.setParts(parts(0, 0, 0, 23, 0, 0), LCDATETIMEF.NO_DATE);
        // Time-only arithmetic wraps past midnight, so 23:00 + 2 h = 01:00, with no date added.
        late.adjust(parts(0, 0, 0, 2, 0, 0));
        assertEquals("01:00:00 AM", late.toJavaString());
        late.setParts(parts(2001, 2, 3, 0, 0, 0), LCDATETIMEF.NO_TIME);
        assertEquals("2/3/2001", late.toJavaString());
    }

    @Test
    public void comparesAndMeasures() throws LCException
    {
        LCDatetime later = new LCDatetime("3/1/2024 12:00:00 PM");
        LCDatetime earlier = new LCDatetime("1/31/2024 06:00:00 AM");
        // Starting the holder at 9 shows that compare really writes the result.
        Integer result = new Integer(9);
        later.compare(earlier, result);
        assertEquals(1, result.intValue());
        earlier.compare(later, result);
        assertEquals(-1, result.intValue());
        earlier.compare(new LCDatetime("1/31/2024 6:00 AM"), result);
        assertEquals(0, result.intValue());

        // From 1/31/2024 06:00 to 3/1/2024 12:00 in leap 2024 is 30 days and 6 hours: 726 hours,
        // 43560 minutes, 2613600 s, 261360000 hundredths. Only whole units count, so the
        // difference is one month, zero years, and four weeks for WEEKDAY (30 days = 4 weeks + 2
        // days).
        int[][] units = { { LCDTUNIT.YEAR, 0 }, { LCDTUNIT.MONTH, 1 }, { LCDTUNIT.DAY, 30 },
                          { LCDTUNIT.WEEKDAY, 4 }, { LCDTUNIT.HOUR, 726 }, { LCDTUNIT.MINUTE, 43560 },
                          { LCDTUNIT.SECOND, 2613600 }, { LCDTUNIT.HUNDREDTH, 261360000 } };
        for (int[] unit : units) {
            later.getDiff(earlier, unit[0], result);
            assertEquals("unit " + unit[0], unit[1], result.intValue());
        }
        earlier.getDiff(later, LCDTUNIT.DAY, result);
        assertEquals(-30, result.intValue());
    }

    @Test
    public void readsAndSetsDayNumberTicksAndConstants() throws LCException
    {
        LCDatetime d = new LCDatetime("1/1/1970 12:00:01 AM");
        // 2440588 is the Julian day number of 1/1/1970, and ticks count hundredths of a second
        // since midnight, so one second past midnight is 100.
        assertEquals(2440588, d.getJulian());
        assertEquals(100, d.getTicks());
        // Ticks -1 removes the time and Julian -1 removes the date; 360000 ticks = 3600 s = 01:00.
        d.setTicks(-1);
        assertEquals("1/1/1970", d.toJavaString());
        d.setJulian(-1);
        d.setTicks(360000);
        assertEquals("01:00:00 AM", d.toJavaString());
        // Setting the date back, 2440589 is the day after 1/1/1970.
        d.setJulian(2440589);
        assertEquals("1/2/1970 01:00:00 AM", d.toJavaString());

        d.setConstant(LCDTCONST.MINIMUM);
        assertEquals("1/1/0001 12:00:00 AM", d.toJavaString());
        d.setConstant(LCDTCONST.MAXIMUM);
        assertEquals("12/31/32767 11:59:59.99 PM", d.toJavaString());
        d.setConstant(LCDTCONST.WILDCARD);
        Integer sign = new Integer(5);
        d.compare(new LCDatetime("5/6/2007"), sign);
        assertEquals(0, sign.intValue());

        d.setCurrent();
        // setCurrent is checked against the system clock within two seconds, and its zone against
        // the default raw offset in whole hours of 3600000 ms.
        assertEquals(System.currentTimeMillis(), d.toJavaDate().getTime(), 2000);
        LCDatetimeParts p = new LCDatetimeParts();
        d.getParts(LCPARTSF.LOCAL, p);
        assertEquals(TimeZone.getDefault().getRawOffset() / 3600000, p.lcZone);
    }

    @Test
    public void rejectsWhatIsNoDatetime() throws LCException
    {
        fails(LCFAIL.INVALID_DATETIME, () -> new LCDatetime("next tuesday"));
        fails(LCFAIL.INVALID_DATETIME, () -> new LCDatetime("2/30/2024"));

        LCDatetime d = new LCDatetime("4/1/2024 10:00:00 AM");
        fails(LCFAIL.INVALID_DATETIME, () -> d.setParts(parts(2024, 13, 1, 0, 0, 0), 0));
        fails(LCFAIL.INVALID_DATETIME, () -> d.setParts(parts(2024, 4, 31, 0, 0, 0), 0));
        fails(LCFAIL.INVALID_DATETIME, () -> d.setParts(parts(2024, 4, 1, 24, 0, 0), 0));
        // Rejected parts leave the earlier value untouched.
        assertEquals("4/1/2024 10:00:00 AM", d.toJavaString());
        // 8640000 ticks is 86400 s, a full day, one past the last valid tick of 8639999.
        fails(LCFAIL.INVALID_DATETIME, () -> d.setTicks(8640000));
        fails(LCFAIL.INVALID_DATETIME, () -> d.setJulian(0));
        fails(LCFAIL.INVALID_FLAGS, () -> d.setConstant(4));
        // A new LCDatetime holds no value, so it cannot become a Date.
        fails(LCFAIL.INVALID_CONVERT, () -> new LCDatetime().toJavaDate());

        LCDatetime time = new LCDatetime("10:00:00 AM");
        // adjust needs the part it changes: days on a time-only value and hours on a date-only
        // value fail.
        fails(LCFAIL.INVALID_DATETIME, () -> time.adjust(parts(0, 0, 1, 0, 0, 0)));
        fails(LCFAIL.INVALID_DATETIME, () -> new LCDatetime("4/1/2024").adjust(parts(0, 0, 0, 1, 0, 0)));
        fails(LCFAIL.INVALID_FLAGS, () -> d.getDiff(d, LCDTUNIT.ZONE, new Integer(0)));
        LCDatetime min = new LCDatetime();
        min.setConstant(LCDTCONST.MINIMUM);
        // Year 1 to 2024 is about 739,000 days, or roughly 6.4 × 10^12 hundredths, far past the
        // int limit of about 2.1 × 10^9.
        fails(LCFAIL.OVERFLOW, () -> d.getDiff(min, LCDTUNIT.HUNDREDTH, new Integer(0)));
    }
}
