/*
 * Covers the session core: reading the version, storing and reading properties of every value
 * type, adding and listing properties, property failures, status text, and logging. Every test
 * opens its own LCSession(0) and frees it. Freeing a session empties the static
 * LCAPI.allocatedObjects registry, including objects that were made without any reference to the
 * session. The log test captures standard error to count the lines written.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class LCSessionTest
{
    @Test
    public void opensReadsTheVersionAndFreesEveryObject() throws LCException
    {
        LCSession session = new LCSession(0);
        LCApiVersion version = new LCApiVersion();
        session.getVersion(version);
        assertEquals(LCAPI.API_VERSION, version.lcStructureVersion);
        assertEquals(1, version.lcMajorVersion);
        assertFalse(version.lcBuildNumber.isEmpty());

        // Creating any stream registers it, so the registry is non-empty before free and empty
        // after.
        new LCStream();
        assertFalse(LCAPI.allocatedObjects.isEmpty());
        session.free();
        assertTrue(LCAPI.allocatedObjects.isEmpty());
    }

    @Test
    public void propertiesOfEachTypeComeBackAsSet() throws Exception
    {
        LCSession session = new LCSession(0);
        // The 12-hour pattern with a PM marker parses this as 13:02:03.
        Date when = new SimpleDateFormat("M/d/yyyy hh:mm:ss a").parse("5/6/2021 01:02:03 PM");
        LCField field = new LCField(LCTYPE.INT, 1);
        field.fromJavaInt(7);
        // Ids 101 to 108 each get a different value type, and the getters below read each id back
        // with a matching type.
        session.setProperty(101, 42);
        session.setProperty(102, 2.5);
        session.setPropertyJavaString(103, "Acme");
        session.setProperty(104, new LCCurrency(12.34));
        session.setProperty(105, new LCNumeric(3.25));
        session.setPropertyJavaDate(106, when);
        session.setProperty(107, field);
        session.setPropertyJavaBoolean(108, true);

        Integer i = new Integer(0);
        Double d = new Double(0);
        StringBuffer text = new StringBuffer();
        LCCurrency currency = new LCCurrency();
        LCNumeric numeric = new LCNumeric();
        Date date = new Date(0);
        LCField back = new LCField();
        session.getProperty(101, i);
        session.getProperty(102, d);
        session.getPropertyJavaStringBuffer(103, text);
        session.getProperty(104, currency);
        session.getProperty(105, numeric);
        session.getPropertyJavaDate(106, date);
        session.getProperty(107, back);
        assertEquals(42, i.intValue());
        assertEquals(2.5, d, 0);
        assertEquals("Acme", text.toString());
        assertEquals(12.34, currency.toJavaDouble(), 0);
        assertEquals(3.25, numeric.toJavaDouble(), 0);
        assertEquals(when, date);
        // A datetime given as text with hundredths (.78) reads back as 780 milliseconds.
        session.setProperty(106, new LCDatetime("1/2/2003 04:05:06.78 AM"));
        session.getPropertyJavaDate(106, date);
        assertEquals(new SimpleDateFormat("M/d/yyyy hh:mm:ss.SSS a").parse("1/2/2003 04:05:06.780 AM"), date);
        assertEquals(7, back.toJavaInt());
        // 108 is set, so the default false is not used.
        assertTrue(session.getPropertyBoolean(108, false));
        // An integer property read as text gives "42".
        session.getPropertyJavaStringBuffer(101, text);
        assertEquals("42", text.toString());
        LCStream cut = new LCStream();
        // A length limit of 2 cuts "Acme" to "Ac".
        session.getProperty(103, 2, cut);
        assertEquals("Ac", cut.toJavaString());
        session.free();
    }

    @Test
    public void addedPropertiesAreListedUntilEndOfData() throws LCException
    {
        LCSession session = new LCSession(0);
        Integer token = new Integer(0);
        Integer value = new Integer(-1);
        // addProperty writes the new id into token, and the new property starts at 0.
        session.addProperty("Retries", LCTYPE.INT, token);
        session.getProperty(token.intValue(), value);
        assertEquals(0, value.intValue());
        // Setting an id that was never added creates it.
        session.setProperty(500, 9);

        Integer flag = new Integer(-1);
        Integer item = new Integer(0);
        Integer type = new Integer(0);
        StringBuffer name = new StringBuffer();
        // The listing gives the added name with its id, type and zero flag, then 500 under its
        // number as text, then END_OF_DATA.
        assertEquals(0, session.listProperty(LCLIST.FIRST, flag, item, type, name));
        assertEquals("Retries", name.toString());
        assertEquals(token, item);
        assertEquals(LCTYPE.INT, type.intValue());
        assertEquals(0, flag.intValue());
        assertEquals(0, session.listProperty(LCLIST.NEXT, flag, item, type, name));
        assertEquals("500", name.toString());
        assertEquals(500, item.intValue());
        assertEquals(LCFAIL.END_OF_DATA, session.listProperty(LCLIST.NEXT, flag, item, type, name));
        session.free();
    }

    @Test
    public void missingDuplicateAndBadlyTypedPropertiesFail() throws LCException
    {
        LCSession session = new LCSession(0);
        session.addProperty("Retries", LCTYPE.INT, new Integer(0));
        fails(LCFAIL.MISSING_PROPERTY, () -> session.getProperty(999, new Integer(0)));
        // "RETRIES" clashes with "Retries" even though the type differs, so names are compared
        // regardless of case.
        fails(LCFAIL.DUPLICATE, () -> session.addProperty("RETRIES", LCTYPE.TEXT, new Integer(0)));
        // CONNECTION is refused as a property type.
        fails(LCFAIL.INVALID_TYPE, () -> session.addProperty("Pool", LCTYPE.CONNECTION, new Integer(0)));
        // A missing id in getPropertyBoolean returns the default instead of failing.
        assertTrue(session.getPropertyBoolean(999, true));
        session.free();
    }

    @Test
    public void statusTextFollowsFailuresAndIsSetAndCleared() throws LCException
    {
        LCSession session = new LCSession(0);
        fails(LCFAIL.MISSING_PROPERTY, () -> session.getProperty(999, new Integer(0)));
        // After a failure the status text carries the code's symbol, the offending id 999 and the
        // numeric code in parentheses.
        String text = session.getStatusText(2);
        assertTrue(text, text.contains("MISSING_PROPERTY") && text.contains("999")
                   && text.contains("(" + LCFAIL.MISSING_PROPERTY + ")"));
        session.setStatus(LCFAIL.OVERFLOW);
        assertTrue(session.getStatusText(1).contains("OVERFLOW"));
        session.clearStatus();
        // clearStatus leaves an empty status text.
        assertEquals("", session.getStatusText(1));
        session.free();
    }

    @Test
    public void eachLogCallWritesOneLineToStandardError() throws LCException
    {
        LCSession session = new LCSession(0);
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            session.setStatus(LCFAIL.OVERFLOW);
            assertEquals(0, session.log(3));
            session.logEx(2, 1, 4, 77, "descr", "detail", "sugg");
            session.logJavaString(1, "hello", 0);
            session.logJavaStringEx(1, "msg", 0, 2, 3, 4, "det", "act", "app");
        } finally {
            System.setErr(err);
        }
        // Splitting on \R accepts any line-break style, so the count is exactly one line per log
        // call, four in all.
        String[] lines = out.toString().split("\\R");
        assertEquals(4, lines.length);
        // log returns 0, and its line carries the severity and the current status, OVERFLOW, set
        // just before.
        assertTrue(lines[0], lines[0].contains("severity 3") && lines[0].contains("OVERFLOW"));
        assertTrue(lines[1], lines[1].contains("77") && lines[1].contains("descr") && lines[1].contains("sugg"));
        assertTrue(lines[2], lines[2].contains("hello"));
        assertTrue(lines[3], lines[3].contains("msg") && lines[3].contains("det") && lines[3].contains("app"));
        session.free();
    }

}
