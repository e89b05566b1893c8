/*
 * Tests LCConnection apart from its data calls. It covers construction by connector name or
 * stream, copy and free, and typed property access with conversion between types. It also covers
 * listing properties and the failures for unknown, read-only and unset ones. Further tests connect
 * and disconnect against H2 in-memory databases, pool connections through the session, and write
 * log calls to standard error. The connect helper is shared with LCConnectionDataTest; an H2
 * in-memory database of a given name lasts while some connection to it is open, and the connect
 * and pooling tests rely on that.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class LCConnectionTest
{
    /**
     * Opens a jdbc connection as user sa to the named H2 in-memory database; calls with the same
     * name share one database.
     */
    static LCConnection connect(String database) throws LCException
    {
        LCConnection c = new LCConnection("jdbc", 0);
        c.setPropertyJavaString(LCTOKEN.DATABASE, "jdbc:h2:mem:" + database);
        c.setPropertyJavaString(LCTOKEN.USERID, "sa");
        c.connection();
        return c;
    }

    @Test
    public void makesCopiesAndFreesConnections() throws LCException
    {
        // The connector can be named by an LCStream and in upper case too; it still reports its
        // name as jdbc.
        LCConnection byStream = new LCConnection(new LCStream("JDBC"), 0);
        LCConnection copy = new LCConnection();
        StringBuffer text = new StringBuffer();

        byStream.setPropertyJavaString(LCTOKEN.METADATA, "PEOPLE");
        // copy takes over the properties, so METADATA set on the original reads back from the
        // copy.
        copy.copy(byStream);
        copy.getPropertyJavaStringBuffer(LCTOKEN.METADATA, text);
        assertEquals("PEOPLE", text.toString());
        copy.getPropertyJavaStringBuffer(LCTOKEN.CONNECTOR_NAME, text);
        assertEquals("jdbc", text.toString());
        byStream.free();
        copy.free();
        // After free the object is no longer in LCAPI.allocatedObjects.
        assertFalse(LCAPI.allocatedObjects.contains(copy));
        fails(LCFAIL.INVALID_CONNECTOR, () -> new LCConnection("nosuch", 0));
    }

    @Test
    public void setsGetsAndListsProperties() throws LCException
    {
        LCConnection c = new LCConnection("jdbc", 0);
        Integer number = new Integer(0);
        Double real = new Double(0);
        LCStream stream = new LCStream();
        LCCurrency currency = new LCCurrency();
        LCNumeric numeric = new LCNumeric();
        LCDatetime datetime = new LCDatetime();
        LCField field = new LCField();
        Date date = new Date(0);

        // METADATA serves as a scratch property: each getter converts the stored value to its own
        // type, so 2.5 reads back as a double, a currency, a numeric and a field.
        c.setProperty(LCTOKEN.METADATA, 42);
        c.getProperty(LCTOKEN.METADATA, number);
        assertEquals(42, number.intValue());
        c.setProperty(LCTOKEN.METADATA, 2.5);
        c.getProperty(LCTOKEN.METADATA, real);
        c.getProperty(LCTOKEN.METADATA, currency);
        c.getProperty(LCTOKEN.METADATA, numeric);
        c.getProperty(LCTOKEN.METADATA, field);
        assertEquals(2.5, real, 0);
        assertEquals("2.5", currency.toJavaString());
        assertEquals("2.5", numeric.toJavaString());
        assertEquals("2.5", field.toJavaString());
        // Currency, numeric and stream values all read back as their text through the stream
        // getter.
        c.setProperty(LCTOKEN.CONDITION, new LCCurrency("1.25"));
        c.setProperty(LCTOKEN.PROCEDURE, new LCNumeric("0.125"));
        c.setProperty(LCTOKEN.FIELDNAMES, new LCStream("ID, NAME"));
        c.getProperty(LCTOKEN.CONDITION, 65535, stream);
        assertEquals("1.25", stream.toJavaString());
        c.getProperty(LCTOKEN.PROCEDURE, 65535, stream);
        assertEquals("0.125", stream.toJavaString());
        c.setProperty(LCTOKEN.ORDERNAMES, field);
        c.getProperty(LCTOKEN.ORDERNAMES, 65535, stream);
        assertEquals("2.5", stream.toJavaString());
        c.setProperty(LCTOKEN.METADATA, new LCDatetime("12/17/2026 01:02:03 PM"));
        c.getProperty(LCTOKEN.METADATA, datetime);
        assertEquals("12/17/2026 01:02:03 PM", datetime.toJavaString());
        // 1,000,000,000,000 ms is a whole number of seconds, so the Date comes back unchanged.
        c.setPropertyJavaDate(LCTOKEN.CONDITION, new Date(1_000_000_000_000L));
        c.getPropertyJavaDate(LCTOKEN.CONDITION, date);
        assertEquals(1_000_000_000_000L, date.getTime());
        c.setProperty(LCTOKEN.CONDITION, new LCDatetime("3/4/2021"));
        c.getPropertyJavaDate(LCTOKEN.CONDITION, date);
        // A date-only value converts to local midnight; GregorianCalendar counts months from 0, so
        // 2 is March.
        assertEquals(new java.util.GregorianCalendar(2021, 2, 4).getTime(), date);
        c.setPropertyJavaBoolean(LCTOKEN.METADATA, Boolean.TRUE);
        assertTrue(c.getPropertyBoolean(LCTOKEN.METADATA, false));
        c.setPropertyJavaBoolean(LCTOKEN.METADATA, false);
        assertFalse(c.getPropertyBoolean(LCTOKEN.METADATA, true));
        // IS_CONNECTED reads false because connection was never called.
        assertFalse(c.getPropertyBoolean(LCTOKEN.IS_CONNECTED, true));

        Integer flags = new Integer(0), token = new Integer(0), type = new Integer(0);
        StringBuffer names = new StringBuffer();
        int listed = LCLIST.FIRST;
        // FIRST starts the listing and NEXT continues it; each call that returns 0 fills the
        // holders with the flags, token, type and name of one property. IS_CONNECTED must list as
        // a read-only boolean.
        while (c.listProperty(listed, flags, token, type, stream) == 0) {
            names.append(stream.toJavaString()).append(' ');
            if (token.intValue() == LCTOKEN.IS_CONNECTED)
                assertEquals(LCPROPERTYF.BOOLEAN | LCPROPERTYF.READONLY, flags.intValue());
            listed = LCLIST.NEXT;
        }
        // The jdbc connector lists Database, UserId, Password and Metadata first, in that order.
        assertTrue(names.toString(), names.toString().startsWith("Database UserId Password Metadata"));
        // A NEXT after the listing has ended still fails, with the code asserted here.
        assertEquals(0x3002, c.listProperty(LCLIST.NEXT, flags, token, type, names));
    }

    @Test
    public void refusesUnknownReadOnlyAndUnsetProperties() throws LCException
    {
        LCConnection c = new LCConnection("jdbc", 0);
        // OWNER is no property of this connector, while IS_CONNECTED and CONNECTOR_NAME exist but
        // cannot be set.
        int[][] cases = { { LCTOKEN.OWNER, LCFAIL.INVALID_PROPERTY }, { LCTOKEN.IS_CONNECTED, LCFAIL.STATIC_PROPERTY },
                          { LCTOKEN.CONNECTOR_NAME, LCFAIL.STATIC_PROPERTY } };
        for (int[] each : cases)
            fails(each[1], () -> c.setProperty(each[0], 1));
        // DATABASE was never set, so reading it fails instead of giving empty text.
        fails(LCFAIL.MISSING_PROPERTY, () -> c.getPropertyJavaStringBuffer(LCTOKEN.DATABASE, new StringBuffer()));
    }

    @Test
    public void connectsDisconnectsAndFreesTheDatabase() throws LCException
    {
        // keeper holds the freed database open while c is disconnected.
        LCConnection keeper = connect("freed");
        LCConnection c = connect("freed");
        LCConnection again;

        keeper.execute("CREATE TABLE KEPT (ID INTEGER)", null);
        assertTrue(c.getPropertyBoolean(LCTOKEN.IS_CONNECTED, false));
        c.disconnect();
        assertFalse(c.getPropertyBoolean(LCTOKEN.IS_CONNECTED, true));
        fails(LCFAIL.NOT_CONNECTIONED, () -> c.execute("SELECT * FROM KEPT", null));
        // Freeing keeper closes the last connection, so H2 discards the database; the next
        // connection finds a new one without KEPT.
        keeper.free();
        again = connect("freed");
        fails(LCFAIL.EXTERNAL, () -> again.execute("SELECT * FROM KEPT", null));
        again.free();
    }

    @Test
    public void aDatabaseThatCannotBeOpenedFailsWithTheDriversMessage() throws LCException
    {
        LCSession session = new LCSession(0);
        LCConnection c = new LCConnection("jdbc", 0);
        c.setPropertyJavaString(LCTOKEN.DATABASE, "jdbc:nosuch:db");
        fails(LCFAIL.EXTERNAL, c::connection);
        // No suitable driver is the message java.sql.DriverManager gives when no driver accepts
        // the URL, and it reaches the session's status text.
        assertTrue(session.getStatusText(1).contains("No suitable driver"));
        assertFalse(c.getPropertyBoolean(LCTOKEN.IS_CONNECTED, true));
        session.free();
    }

    @Test
    public void poolsConnectionsThatDisconnect() throws LCException
    {
        LCSession session = new LCSession(0);
        LCConnection first, second;

        session.enablePooling();
        first = connect("pooled");
        // getPoolSize counts the connections the pool holds, in use or idle, and getPoolCount
        // counts the idle ones: 1 and 0 while in use, 1 and 1 after disconnect.
        assertEquals(1, session.getPoolSize("jdbc"));
        first.disconnect();
        assertEquals(1, session.getPoolCount("jdbc"));
        // The second connect reuses the idle pooled connection, which reports IS_POOLED.
        second = connect("pooled");
        assertTrue(second.getPropertyBoolean(LCTOKEN.IS_POOLED, false));
        assertEquals(0, session.getPoolCount(new LCStream("jdbc")));
        assertEquals(1, session.getPoolSize(new LCStream("jdbc")));
        second.disconnect();
        // Disabling pooling leaves the idle connection in the pool; flushPool is what empties it.
        session.disablePooling();
        assertFalse(session.isPoolEnabled());
        assertEquals(1, session.getPoolCount("jdbc"));
        session.flushPool();
        assertEquals(0, session.getPoolSize("jdbc"));
        session.free();
    }

    @Test
    public void logsOneLineACallWithTheConnectorsName() throws LCException
    {
        LCConnection c = new LCConnection("jdbc", 0);
        LCStream text = new LCStream("streamed");
        LCException failure = new LCException(LCFAIL.OVERFLOW, "x");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;

        // System.err goes to a buffer to capture the log lines and is restored in finally even if
        // a call throws.
        System.setErr(new PrintStream(out, true));
        try {
            c.log(2);
            c.log(failure);
            c.logEx(2, 1, 2, 0, "described", "source", "path");
            c.logEx(2, 1, 2, 0, text, text, text);
            c.logEx(failure, 1, 2, 0, "described", "source", "path");
            c.logEx(failure, 1, 2, 0, text, text, text);
            c.logJavaString(3, "plain", 0);
            c.logJavaStringEx(3, "extended", 1, 2, 0, 0, "path", "trace", "app");
            c.logStream(3, text, 0);
            c.logStreamEx(3, text, 1, 2, 0, 0, text, text, text);
        } finally {
            System.setErr(err);
        }
        // split drops the empty string after the final newline, so ten calls give exactly ten
        // lines.
        String[] lines = out.toString().split("\n");
        assertEquals(10, lines.length);
        for (String line : lines)
            assertTrue(line, line.startsWith("jdbc: severity "));
        // Entries 2, 6 and 9 come from the third, seventh and tenth calls, so the message of each
        // kind of call appears in its line.
        assertTrue(lines[2].contains("described") && lines[6].contains("plain") && lines[9].contains("streamed"));
    }
}
