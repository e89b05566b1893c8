/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The session's natives: one session at a time, as no Session native takes a handle. Its
 * properties, the status of the last failure, the log (standard error), the connectors on offer,
 * activities, look-ups in the environment and the licence expiry check.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import lotus.lcjava.LCACTRUNF;
import lotus.lcjava.LCAPI;
import lotus.lcjava.LCApiVersion;
import lotus.lcjava.LCCurrency;
import lotus.lcjava.LCDatetime;
import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCField;
import lotus.lcjava.LCLIST;
import lotus.lcjava.LCNumeric;
import lotus.lcjava.LCSTREAMFMT;
import lotus.lcjava.LCStream;
import lotus.lcjava.LCTOKEN;
import lotus.lcjava.LCTYPE;

final class Session
{
    /** A session property: its name (null for one set by token only), LCTYPE and value (null: none). */
    private static final class Property
    {
        final String name;
        int type;
        Object value;

        Property(String name, int type, Object value)
        {
            this.name = name;
            this.type = type;
            this.value = value;
        }
    }

    /** The session's properties by token, in the order they came. */
    private static final Map<Integer, Property> PROPERTIES = new LinkedHashMap<>();

    /** Where LCSessionListProperty and LCSessionListConnector have got to. */
    private static int propertyCursor;
    private static int connectorCursor;

    /**
     * The connectors on offer: name, flags, description and extension. The wrapper defines no
     * connector flags, so jdbc has none; its extension is the code that implements it.
     */
    private static final Object[][] CONNECTORS = {
        { Connections.CONNECTOR, 0, "JDBC databases, through the driver on the class path",
          Connections.class.getName() } };

    /** The licence's expiry date: long past, so nothing passes the check. */
    private static final LocalDate EXPIRY = LocalDate.of(1999, 12, 31);

    private Session() {}

    /** Opens the session, with no properties and no status. */
    static int LCSessionAlloc(int flags)
    {
        PROPERTIES.clear();
        Core.clearStatus();
        return 0;
    }

    /** Sets up the session's environment; answers whether the system property lcjava.debug asks for debug output. */
    static boolean LCSetEnvironment()
    {
        return Boolean.getBoolean("lcjava.debug");
    }

    static int LCSessionFree()
    {
        Core.clearStatus();
        return 0;
    }

    /** The stand-in's own version: the API's structure version, 1.0, build "stand-in". */
    static int LCAPIGetVersion(LCApiVersion version)
    {
        version.lcStructureVersion = LCAPI.API_VERSION;
        version.lcMajorVersion = 1;
        version.lcMinorVersion = 0;
        version.lcBuildNumber = "stand-in";
        return 0;
    }

    // ---- properties

    /** Sets a property by token to a value; a null value leaves it with none. */
    private static int set(int token, Object value)
    {
        Property p = PROPERTIES.computeIfAbsent(token, t -> new Property(null, Values.typeOf(value), null));
        p.value = value;
        if (value != null)
            p.type = Values.typeOf(value);
        return 0;
    }

    /** The value of a property; MISSING_PROPERTY when it was never set. */
    private static Object get(int token)
    {
        Property p = PROPERTIES.get(token);
        if (p == null || p.value == null)
            throw new Core.Failure(LCFAIL.MISSING_PROPERTY, "session property " + token + " was never set");
        return p.value;
    }

    static int LCSessionSetPropertyInt(int token, int value)
    {
        return set(token, value);
    }

    static int LCSessionSetPropertyFloat(int token, double value)
    {
        return set(token, value);
    }

    static int LCSessionSetPropertyCurrency(int token, LCCurrency value)
    {
        return set(token, Values.valueOf(value));
    }

    static int LCSessionSetPropertyNumeric(int token, LCNumeric value)
    {
        return set(token, Values.valueOf(value));
    }

    static int LCSessionSetPropertyDatetime(int token, LCDatetime value)
    {
        return set(token, Values.valueOf(value));
    }

    /** Sets the stream's text, or a BLOB's bytes. */
    static int LCSessionSetPropertyStream(int token, LCStream value)
    {
        return set(token, Values.valueOf(value));
    }

    /** Sets the field's first value; a null value leaves the property with none. */
    static int LCSessionSetProperty(int token, LCField value)
    {
        return Core.run(() -> set(token, Values.valueOf(value)));
    }

    static int LCSessionGetPropertyInt(int token, Integer value)
    {
        return Core.run(() -> {
            Core.put(value, (Integer)Values.convert(get(token), LCTYPE.INT));
            return 0;
        });
    }

    static int LCSessionGetPropertyFloat(int token, Double value)
    {
        return Core.run(() -> {
            Core.put(value, (Double)Values.convert(get(token), LCTYPE.FLOAT));
            return 0;
        });
    }

    static int LCSessionGetPropertyCurrency(int token, LCCurrency value)
    {
        return Core.run(() -> {
            Values.store(value, get(token));
            return 0;
        });
    }

    static int LCSessionGetPropertyNumeric(int token, LCNumeric value)
    {
        return Core.run(() -> {
            Values.store(value, get(token));
            return 0;
        });
    }

    static int LCSessionGetPropertyDatetime(int token, LCDatetime value)
    {
        return Core.run(() -> {
            Values.store(value, get(token));
            return 0;
        });
    }

    /** The property's text, or a BLOB's bytes, at most length of them (the wrapper's propLen). */
    static int LCSessionGetPropertyStream(int token, int length, LCStream value)
    {
        return Core.run(() -> {
            Object v = get(token);
            int most = Math.max(length, 0);
            if (v instanceof byte[]) {
                Values.store(value, Arrays.copyOf((byte[])v, Math.min(((byte[])v).length, most)), LCSTREAMFMT.NATIVE);
            } else {
                String text = Values.text(v);
                Values.store(value, text.substring(0, Math.min(text.length(), most)), LCSTREAMFMT.NATIVE);
            }
            return 0;
        });
    }

    /** The property as the field's first value; a blank field takes the property's type. */
    static int LCSessionGetProperty(int token, LCField value)
    {
        return Core.run(() -> {
            Values.store(value, get(token));
            return 0;
        });
    }

    /** The property read as a boolean (a number other than 0, or the text true); the default when it has no value. */
    static boolean LCSessionGetPropertyBoolean(int token, boolean defaultValue)
    {
        Property p = PROPERTIES.get(token);
        return p == null || p.value == null ? defaultValue : Values.truth(p.value);
    }

    /**
     * Adds a property named by the text (names compare ignoring case) of an LCTYPE, holding that
     * type's zero value; token is given the first free token from LCTOKEN.LCMIN_BASE_TOKEN.
     */
    static int LCSessionAddProperty(LCStream name, int type, Integer token)
    {
        return Core.run(() -> {
            String text = Core.stream(name).text();
            int free = LCTOKEN.LCMIN_BASE_TOKEN;
            if (text.isEmpty())
                throw new Core.Failure(LCFAIL.INVALID_PROPERTY, "a property needs a name");
            if (type < LCTYPE.INT || type > LCTYPE.BINARY)
                throw new Core.Failure(LCFAIL.INVALID_TYPE, "no property holds type " + type);
            for (Property p : PROPERTIES.values())
                if (text.equalsIgnoreCase(p.name))
                    throw new Core.Failure(LCFAIL.DUPLICATE, "the session has a property named " + text);
            while (PROPERTIES.containsKey(free))
                free++;
            PROPERTIES.put(free, new Property(text, type, FieldState.zero(type)));
            Core.put(token, free);
            return 0;
        });
    }

    /**
     * The next property (the first with LCLIST.FIRST): flag its LCPROPERTYF flags, item its token,
     * type its LCTYPE, name its name (a property set by token only: the token as decimal text).
     * Every session property here is plain, so its flags are 0. Past the last: END_OF_DATA.
     */
    static int LCSessionListProperty(int flags, Integer flag, Integer item, Integer type, LCStream name)
    {
        return Core.run(() -> {
            List<Integer> tokens = new ArrayList<>(PROPERTIES.keySet());
            if ((flags & LCLIST.FIRST) != 0)
                propertyCursor = 0;
            if (propertyCursor >= tokens.size())
                throw new Core.Failure(LCFAIL.END_OF_DATA, "no more session properties");
            int token = tokens.get(propertyCursor);
            Property p = PROPERTIES.get(token);
            Core.stream(name).setText(p.name != null ? p.name : Integer.toString(token), LCSTREAMFMT.NATIVE);
            Core.put(flag, 0);
            Core.put(item, token);
            Core.put(type, p.type);
            propertyCursor++;
            return 0;
        });
    }

    // ---- status

    /** The status line: its severity, text and code. */
    private static String statusLine(int severity)
    {
        return "severity " + severity + ": " + Core.statusText + " (" + Core.status + ")";
    }

    /** The status: its text, code and the connector it came from. */
    static int LCSessionGetStatus(LCStream text, Integer code, LCStream connector)
    {
        return Core.run(() -> {
            Core.stream(text).setText(Core.statusText, LCSTREAMFMT.NATIVE);
            Core.stream(connector).setText(Core.statusConnector, LCSTREAMFMT.NATIVE);
            Core.put(code, Core.status);
            return 0;
        });
    }

    /** The status line with a severity; empty text when there is no status. */
    static int LCSessionGetStatusStream(int severity, LCStream text)
    {
        return Core.run(() -> {
            Core.stream(text).setText(Core.status == 0 ? "" : statusLine(severity), LCSTREAMFMT.NATIVE);
            return 0;
        });
    }

    /** Makes a code the status, its text the code's name; answers the code. */
    static int LCSessionSetStatus(int code)
    {
        Core.status = code;
        Core.statusText = Core.name(code);
        Core.statusConnector = "";
        return code;
    }

    static void LCSessionClearStatus()
    {
        Core.clearStatus();
    }

    // ---- log

    private static int log(String line)
    {
        System.err.println(line);
        return 0;
    }

    /** Logs the current status with a severity. */
    static int LCSessionLog(int severity)
    {
        return log(Core.status == 0 ? "severity " + severity + ": no status" : statusLine(severity));
    }

    static int LCSessionLogEx(int severity, int type, int source, int id, LCStream description,
                              LCStream detail, LCStream suggestion)
    {
        return log("severity " + severity + ", type " + type + ", source " + source + ", id " + id + ": "
                   + Core.text(description) + "; detail: " + Core.text(detail) + "; suggestion: " + Core.text(suggestion));
    }

    /** Logs a text with a severity and LCLOGSTREAMF flags. */
    static int LCSessionLogStream(int severity, LCStream message, int flags)
    {
        return log("severity " + severity + ", flags " + flags + ": " + Core.text(message));
    }

    static int LCSessionLogStreamEx(int severity, LCStream message, int flags, int type, int source, int id,
                                    LCStream detail, LCStream suggestion, LCStream application)
    {
        return log("severity " + severity + ", flags " + flags + ", type " + type + ", source " + source
                   + ", id " + id + ": " + Core.text(message) + "; detail: " + Core.text(detail) + "; suggestion: "
                   + Core.text(suggestion) + "; application: " + Core.text(application));
    }

    // ---- connectors

    /** Gives a connector's facts: its flags, description and extension. */
    private static void describe(Object[] connector, Integer flags, LCStream description, LCStream extension)
    {
        Core.stream(description).setText((String)connector[2], LCSTREAMFMT.NATIVE);
        Core.stream(extension).setText((String)connector[3], LCSTREAMFMT.NATIVE);
        Core.put(flags, (Integer)connector[1]);
    }

    /** The next connector on offer (the first with LCLIST.FIRST): its name and facts; past the last: END_OF_DATA. */
    static int LCSessionListConnector(int flags, LCStream name, Integer connectorFlags, LCStream description,
                                      LCStream extension)
    {
        return Core.run(() -> {
            if ((flags & LCLIST.FIRST) != 0)
                connectorCursor = 0;
            if (connectorCursor >= CONNECTORS.length)
                throw new Core.Failure(LCFAIL.END_OF_DATA, "no more connectors");
            Core.stream(name).setText((String)CONNECTORS[connectorCursor][0], LCSTREAMFMT.NATIVE);
            describe(CONNECTORS[connectorCursor], connectorFlags, description, extension);
            connectorCursor++;
            return 0;
        });
    }

    /** The facts of the connector of a name (ignoring case); INVALID_CONNECTOR for another name. */
    static int LCSessionLookupConnector(LCStream name, Integer flags, LCStream description, LCStream extension)
    {
        return Core.run(() -> {
            String text = Core.stream(name).text();
            for (Object[] connector : CONNECTORS) {
                if (text.equalsIgnoreCase((String)connector[0])) {
                    describe(connector, flags, description, extension);
                    return 0;
                }
            }
            throw new Core.Failure(LCFAIL.INVALID_CONNECTOR, "no connector named '" + text + "'");
        });
    }

    // ---- activities

    /**
     * The server that runs activities isn't here: logs the request with its LCACTRUNF mode. An
     * empty request is INVALID_ACTID; a synchronous run whose timeout (a date and time; a time
     * alone is today's) has already passed is ACTRUN_TIMEOUT.
     */
    static int LCSessionRunActivity(LCStream request, int mode, LCDatetime timeout)
    {
        return Core.run(() -> {
            String text = Core.text(request);
            if (text.trim().isEmpty())
                throw new Core.Failure(LCFAIL.INVALID_ACTID, "the request names no activity");
            if ((mode & LCACTRUNF.SYNCHRONOUS) != 0 && timeout != null) {
                DatetimeState t = Core.datetime(timeout);
                if (t.hasDate() || t.hasTime()) {
                    LocalDateTime at = t.hasDate() ? t.dateTime() : t.dateTime().with(LocalDate.now());
                    if (at.isBefore(LocalDateTime.now()))
                        throw new Core.Failure(LCFAIL.ACTRUN_TIMEOUT, "the timeout " + t.text() + " has passed");
                }
            }
            return log("run activity '" + text + "', mode " + mode
                       + ((mode & LCACTRUNF.SYNCHRONOUS) != 0 ? " (synchronous)" : " (asynchronous)"));
        });
    }

    // ---- environment

    /**
     * The value of a key in an INI file (key=value lines; sections and comment lines starting
     * with ; or # are skipped; the first key that matches, ignoring case, wins); else the default.
     */
    static String LCINIGetString(String file, String key, String defaultValue)
    {
        if (file == null || key == null)
            return defaultValue;
        try {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                String l = line.trim();
                int eq = l.indexOf('=');
                if (eq > 0 && !l.startsWith(";") && !l.startsWith("#") && !l.startsWith("[")
                    && l.substring(0, eq).trim().equalsIgnoreCase(key.trim()))
                    return l.substring(eq + 1).trim();
            }
        } catch (IOException | RuntimeException e) {
            // no such file: the default
        }
        return defaultValue;
    }

    /** The value at a path in the preferences node of a key (java.util.prefs, user root); null when absent. */
    static String LCRegistryGetString(String key, String path)
    {
        try {
            Preferences root = Preferences.userRoot();
            return key != null && path != null && root.nodeExists(key) ? root.node(key).get(path, null) : null;
        } catch (BackingStoreException | RuntimeException e) {
            return null;
        }
    }

    /** The full path of a file of that name in a directory (and below it when recursive), the shallowest first; null when none. */
    static String LCFindPath(String file, String dir, boolean recursive)
    {
        if (file == null || dir == null)
            return null;
        try (Stream<Path> paths = Files.walk(Paths.get(dir), recursive ? Integer.MAX_VALUE : 1)) {
            Optional<Path> found = paths
                .filter(p -> p.getFileName() != null && p.getFileName().toString().equals(file) && Files.isRegularFile(p))
                .min(Comparator.comparingInt(Path::getNameCount));
            return found.map(p -> p.toAbsolutePath().normalize().toString()).orElse(null);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The directory that the native library was loaded from. */
    static String LCGetRuntimePath()
    {
        return new File(Bridge.library).getAbsoluteFile().getParent();
    }

    // ---- licence expiry

    /** The licence expiry check: it always refuses, as the licence expired on EXPIRY. */
    static int LCTimeBombCheck()
    {
        return Core.fail(new Core.Failure(LCFAIL.TIMEBOMB, "the licence expired on " + EXPIRY));
    }

    /** Fills a datetime with the licence's expiry date (no time part); answers true, as there is one. */
    static boolean LCTimeBombDate(LCDatetime date)
    {
        DatetimeState expiry = new DatetimeState();
        expiry.julian = DatetimeState.julianOf(EXPIRY);
        Core.datetime(date).set(expiry);
        return true;
    }
}
