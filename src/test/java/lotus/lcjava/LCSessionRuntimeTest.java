/*
 * Covers the session's runtime services: enumerating and looking up connectors, running an
 * activity (which writes a line to standard error), reading INI values, searching for files,
 * locating the runtime directory, reading registry values and checking licence expiry. Every test
 * opens its own LCSession(0) and frees it at the end. The TemporaryFolder rule gives each test a
 * new directory that JUnit deletes afterwards, so file lookups never see leftovers.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.prefs.Preferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

@SuppressWarnings("deprecation")
public class LCSessionRuntimeTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsAndLooksUpTheJdbcConnector() throws LCException
    {
        LCSession session = new LCSession(0);
        Integer cookie = new Integer(-1);
        StringBuffer name = new StringBuffer();
        // Only one connector, "jdbc", is listed: FIRST returns 0 and sets the cookie to 0, and
        // NEXT reports END_OF_DATA.
        assertEquals(0, session.listConnector(LCLIST.FIRST, cookie, name));
        assertEquals("jdbc", name.toString());
        assertEquals(0, cookie.intValue());
        assertEquals(LCFAIL.END_OF_DATA, session.listConnector(LCLIST.NEXT, cookie, name));

        Integer flags = new Integer(-1);
        // Empty streams receive the description and extension.
        LCStream description = new LCStream(0, 0, 0);
        LCStream extension = new LCStream(0, 0, 0);
        // "JDBC" finds the connector listed as "jdbc", so connector names match regardless of
        // case.
        session.lookupConnector("JDBC", flags, description, extension);
        assertEquals(0, flags.intValue());
        assertTrue(description.toJavaString().contains("JDBC"));
        assertFalse(extension.toJavaString().isEmpty());
        session.free();
    }

    @Test
    public void runningAnActivityLogsTheRequestAndItsMode() throws LCException
    {
        LCSession session = new LCSession(0);
        // 86,400,000 ms is 24 hours, so the run is scheduled one day ahead.
        LCDatetime tomorrow = new LCDatetime(new Date(System.currentTimeMillis() + 86_400_000L));
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard error is swapped for an auto-flushing capture; the finally block puts it back
        // even if runActivity throws, so later tests still print normally.
        System.setErr(new PrintStream(out, true));
        try {
            session.runActivity("Nightly export", LCACTRUNF.SYNCHRONOUS, tomorrow);
        } finally {
            System.setErr(err);
        }
        String line = out.toString().trim();
        assertTrue(line, line.contains("Nightly export") && line.contains("mode " + LCACTRUNF.SYNCHRONOUS));
        session.free();
    }

    @Test
    public void findsIniValuesFilesAndTheRuntimeDirectory() throws Exception
    {
        LCSession session = new LCSession(0);
        File ini = folder.newFile("app.ini");
        // The line starting with ";" is ignored, "SERVER" matches "Server = db1" with the spaces
        // around "=" dropped, and the first match wins over the later server=db2.
        Files.write(ini.toPath(), "[main]\n; server=commented\nServer = db1\nserver=db2\n".getBytes("UTF-8"));
        assertEquals("db1", session.findIniValue(ini.getPath(), "SERVER", "none"));
        assertEquals("none", session.findIniValue(ini.getPath(), "port", "none"));
        // A missing file yields the default rather than an error.
        assertEquals("none", session.findIniValue(new File(folder.getRoot(), "gone.ini").getPath(), "server", "none"));

        File deep = new File(folder.newFolder("a", "b"), "target.txt");
        assertTrue(deep.createNewFile());
        String root = folder.getRoot().getPath();
        // With recursion on, the file is found two folders down and returned as an absolute path;
        // with recursion off only the top folder is searched, giving null.
        assertEquals(deep.getAbsolutePath(), session.findPath("target.txt", root, true));
        assertNull(session.findPath("target.txt", root, false));

        // getPath names the folder that holds the native library under the platform's file name
        // for "lcjava".
        assertTrue(new File(session.getPath(), System.mapLibraryName("lcjava")).isFile());
        session.free();
    }

    @Test
    public void readsRegistryValuesFromThePreferencesStore() throws Exception
    {
        LCSession session = new LCSession(0);
        // The nanoTime suffix keeps each run's Preferences node unique, and removeNode in finally
        // deletes it even if an assertion fails.
        String key = "lcjava-test-" + System.nanoTime();
        Preferences node = Preferences.userRoot().node(key);
        try {
            node.put("InstallPath", "/opt/app");
            assertEquals("/opt/app", session.findRegistryValue(key, "InstallPath"));
            assertNull(session.findRegistryValue(key, "Missing"));
        } finally {
            node.removeNode();
        }
        // Once the node is gone the lookup gives null instead of throwing.
        assertNull(session.findRegistryValue(key, "InstallPath"));
        session.free();
    }

    @Test
    public void theLicenceExpiryCheckAlwaysRefuses() throws LCException
    {
        LCSession session = new LCSession(0);
        LCDatetime expiry = new LCDatetime();
        // The check fails with TIMEBOMB, and the status text names it afterwards.
        fails(LCFAIL.TIMEBOMB, session::checkTimeBombDate);
        assertTrue(session.getStatusText(2).contains("TIMEBOMB"));
        // getTimeBombDate returns true and fills in a date already in the past.
        assertTrue(session.getTimeBombDate(expiry));
        assertTrue(expiry.toJavaDate().before(new Date()));
        session.free();
    }

    @Test
    public void unknownConnectorsAndBadActivityRunsFail() throws LCException
    {
        LCSession session = new LCSession(0);
        LCDatetime yesterday = new LCDatetime(new Date(System.currentTimeMillis() - 86_400_000L));
        fails(LCFAIL.INVALID_CONNECTOR, () -> session.lookupConnector("oracle", new Integer(0)));
        fails(LCFAIL.INVALID_ACTID, () -> session.runActivity("", 0, null));
        // A synchronous run whose time is a day in the past ends with ACTRUN_TIMEOUT.
        fails(LCFAIL.ACTRUN_TIMEOUT, () -> session.runActivity("Nightly export", LCACTRUNF.SYNCHRONOUS, yesterday));
        session.free();
    }
}
