/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of connections and their one connector, jdbc, which works against any JDBC database
 * whose driver is on the class path, and of the connection pools. SQL that the stand-in builds
 * takes values as parameters; SQL that a caller gives (execute, CONDITION) runs as given.
 */
package standin;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lotus.lcjava.LCACTION;
import lotus.lcjava.LCCOUNT;
import lotus.lcjava.LCConnection;
import lotus.lcjava.LCCurrency;
import lotus.lcjava.LCDATETIMEF;
import lotus.lcjava.LCDatetime;
import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCFIELDF;
import lotus.lcjava.LCField;
import lotus.lcjava.LCFieldlist;
import lotus.lcjava.LCLIST;
import lotus.lcjava.LCMAX;
import lotus.lcjava.LCNumeric;
import lotus.lcjava.LCOBJECT;
import lotus.lcjava.LCPROPERTYF;
import lotus.lcjava.LCSTREAMFMT;
import lotus.lcjava.LCStream;
import lotus.lcjava.LCTOKEN;
import lotus.lcjava.LCTYPE;

final class Connections
{
    /** The one connector that the stand-in offers. */
    static final String CONNECTOR = "jdbc";

    /** A property that the jdbc connector knows: its token, name, LCTYPE and LCPROPERTYF flags. */
    private static final class Property
    {
        final int token;
        final String name;
        final int type;
        final int flags;

        Property(int token, String name, int type, int flags)
        {
            this.token = token;
            this.name = name;
            this.type = type;
            this.flags = flags;
        }
    }

    private static final List<Property> PROPERTIES = List.of(
        new Property(LCTOKEN.DATABASE, "Database", LCTYPE.TEXT, LCPROPERTYF.CONNECT),
        new Property(LCTOKEN.USERID, "UserId", LCTYPE.TEXT, LCPROPERTYF.CONNECT),
        new Property(LCTOKEN.PASSWORD, "Password", LCTYPE.TEXT, LCPROPERTYF.CONNECT),
        new Property(LCTOKEN.METADATA, "Metadata", LCTYPE.TEXT, 0),
        new Property(LCTOKEN.FIELDNAMES, "FieldNames", LCTYPE.TEXT, LCPROPERTYF.TEXTLIST),
        new Property(LCTOKEN.ORDERNAMES, "OrderNames", LCTYPE.TEXT, LCPROPERTYF.TEXTLIST),
        new Property(LCTOKEN.CONDITION, "Condition", LCTYPE.TEXT, 0),
        new Property(LCTOKEN.PROCEDURE, "Procedure", LCTYPE.TEXT, 0),
        new Property(LCTOKEN.IS_CONNECTED, "IsConnected", LCTYPE.INT, LCPROPERTYF.BOOLEAN | LCPROPERTYF.READONLY),
        new Property(LCTOKEN.CONNECTOR_NAME, "ConnectorName", LCTYPE.TEXT, LCPROPERTYF.READONLY),
        new Property(LCTOKEN.IS_POOLED, "IsPooled", LCTYPE.INT, LCPROPERTYF.BOOLEAN | LCPROPERTYF.READONLY));

    /** The LCFIELDF flags that make a field a key. */
    private static final int KEYS = LCFIELDF.KEY | LCFIELDF.KEY_GT | LCFIELDF.KEY_LT | LCFIELDF.KEY_NE | LCFIELDF.KEY_LIKE;

    /** What an LCConnection holds. */
    private static final class Conn
    {
        final Map<Integer, Object> properties = new HashMap<>();
        java.sql.Connection jdbc;
        /** Database, user and password it connected with: what a pooled connection is found by. */
        String key;
        /** Connected while pooling was on: it goes back to the pool when it disconnects. */
        boolean fromPool;
        /** Taken from the pool (IS_POOLED). */
        boolean pooled;
        /** The records that fetch reads next. */
        ResultSet results;
        /** Fetch has read them all. */
        boolean ended;
        /** Where listProperty stands. */
        int listed;
    }

    /** Pooling is on. */
    private static boolean poolEnabled;
    /** Connections that the pool holds: {key, java.sql.Connection}. */
    private static final List<Object[]> HELD = new ArrayList<>();
    /** Connections of the pool that are in use. */
    private static int inUse;

    private Connections() {}

    /** A body that may meet an SQLException, which becomes an EXTERNAL failure with the driver's message. */
    private interface Sql
    {
        int run() throws SQLException;
    }

    private static int sql(Sql body)
    {
        return Core.run(() -> {
            try {
                return body.run();
            } catch (SQLException e) {
                throw fail(LCFAIL.EXTERNAL, e.getMessage());
            }
        });
    }

    private static Core.Failure fail(int code, String detail)
    {
        return new Core.Failure(code, detail, CONNECTOR);
    }

    private static Conn conn(LCConnection connection)
    {
        return Core.state(connection, Conn::new);
    }

    /** The open JDBC connection; NOT_CONNECTIONED when there is none. */
    private static java.sql.Connection jdbc(LCConnection connection)
    {
        Conn c = conn(connection);
        if (c.jdbc == null)
            throw fail(LCFAIL.NOT_CONNECTIONED, "the connection is not connected");
        return c.jdbc;
    }

    private static Property property(int token)
    {
        for (Property p : PROPERTIES)
            if (p.token == token)
                return p;
        throw fail(LCFAIL.INVALID_PROPERTY, "the " + CONNECTOR + " connector has no property " + token);
    }

    /** A property's value; MISSING_PROPERTY for one never set. */
    private static Object get(LCConnection connection, int token)
    {
        Conn c = conn(connection);
        Object value;

        property(token);
        if (token == LCTOKEN.IS_CONNECTED)
            return c.jdbc != null ? 1 : 0;
        if (token == LCTOKEN.CONNECTOR_NAME)
            return CONNECTOR;
        if (token == LCTOKEN.IS_POOLED)
            return c.pooled ? 1 : 0;
        value = c.properties.get(token);
        if (value == null)
            throw fail(LCFAIL.MISSING_PROPERTY, "property " + property(token).name + " is not set");
        return value;
    }

    /** A property's text, or null for one never set. */
    private static String text(LCConnection connection, int token)
    {
        Object value = conn(connection).properties.get(token);
        return value == null ? null : Values.text(value);
    }

    /** Sets a property, converted to its type; a null value unsets it; STATIC_PROPERTY for a read-only one. */
    private static int set(LCConnection connection, int token, Object value)
    {
        Property p = property(token);

        if ((p.flags & LCPROPERTYF.READONLY) != 0)
            throw fail(LCFAIL.STATIC_PROPERTY, "property " + p.name + " is read-only");
        if (value == null)
            conn(connection).properties.remove(token);
        else
            conn(connection).properties.put(token, Values.convert(value, p.type));
        return 0;
    }

    /** A new connection through a connector, named by the text; flags are not read. */
    static int LCConnectionAlloc(LCConnection connection, LCStream connector, int flags)
    {
        return Core.run(() -> {
            String name = Core.stream(connector).text().trim();
            if (!name.equalsIgnoreCase(CONNECTOR))
                throw new Core.Failure(LCFAIL.INVALID_CONNECTOR, "no connector named '" + name + "'", name);
            Core.bind(connection, new Conn());
            return 0;
        });
    }

    /** Disconnects first. */
    static int LCConnectionFree(LCConnection connection)
    {
        return sql(() -> {
            disconnect(conn(connection));
            Core.drop(connection);
            return 0;
        });
    }

    /** Gives to the connector and properties of from, unconnected. */
    static int LCConnectionCopy(LCConnection to, LCConnection from)
    {
        Conn c = new Conn();
        c.properties.putAll(conn(from).properties);
        Core.bind(to, c);
        return 0;
    }

    /** A property that shapes select: null for one never set or blank, which mean the same. */
    private static String shape(LCConnection connection, int token)
    {
        String value = text(connection, token);
        return value == null || value.isBlank() ? null : value;
    }

    /** Opens the database that DATABASE (a JDBC URL), USERID and PASSWORD name, from the pool when pooling is on. */
    static int LCConnectionConnection(LCConnection connection)
    {
        return sql(() -> {
            Conn c = conn(connection);
            if (c.jdbc != null)
                return 0;
            String url = Values.text(get(connection, LCTOKEN.DATABASE));
            String user = text(connection, LCTOKEN.USERID);
            String password = text(connection, LCTOKEN.PASSWORD);
            c.key = url + '\n' + user + '\n' + password;
            c.pooled = false;
            for (int i = 0; poolEnabled && i < HELD.size(); i++) {
                if (HELD.get(i)[0].equals(c.key)) {
                    c.jdbc = (java.sql.Connection)HELD.remove(i)[1];
                    c.pooled = true;
                    break;
                }
            }
            if (c.jdbc == null) {
                c.jdbc = DriverManager.getConnection(url, user == null ? "" : user, password == null ? "" : password);
                c.jdbc.setAutoCommit(false);
            }
            c.fromPool = poolEnabled;
            if (c.fromPool)
                inUse++;
            return 0;
        });
    }

    /** Closes the database, keeping the work not rolled back, or gives it back to the pool. */
    static int LCConnectionDisconnect(LCConnection connection)
    {
        return sql(() -> {
            disconnect(conn(connection));
            return 0;
        });
    }

    private static void disconnect(Conn c) throws SQLException
    {
        java.sql.Connection jdbc = c.jdbc;

        if (jdbc == null)
            return;
        closeResults(c);
        c.jdbc = null;
        c.pooled = false;
        if (c.fromPool)
            inUse--;
        jdbc.commit();
        if (c.fromPool && poolEnabled)
            HELD.add(new Object[] { c.key, jdbc });
        else
            jdbc.close();
    }

    static int LCConnectionSetProperty(LCConnection connection, int token, LCField field)
    {
        return Core.run(() -> set(connection, token, Values.valueOf(field)));
    }

    static int LCConnectionSetPropertyCurrency(LCConnection connection, int token, LCCurrency value)
    {
        return Core.run(() -> set(connection, token, Values.valueOf(value)));
    }

    static int LCConnectionSetPropertyDatetime(LCConnection connection, int token, LCDatetime value)
    {
        return Core.run(() -> set(connection, token, Values.valueOf(value)));
    }

    static int LCConnectionSetPropertyFloat(LCConnection connection, int token, double value)
    {
        return Core.run(() -> set(connection, token, value));
    }

    static int LCConnectionSetPropertyInt(LCConnection connection, int token, int value)
    {
        return Core.run(() -> set(connection, token, value));
    }

    static int LCConnectionSetPropertyNumeric(LCConnection connection, int token, LCNumeric value)
    {
        return Core.run(() -> set(connection, token, Values.valueOf(value)));
    }

    static int LCConnectionSetPropertyStream(LCConnection connection, int token, LCStream value)
    {
        return Core.run(() -> set(connection, token, Values.valueOf(value)));
    }

    static int LCConnectionGetProperty(LCConnection connection, int token, LCField field)
    {
        return Core.run(() -> {
            Values.store(field, get(connection, token));
            return 0;
        });
    }

    /** The property read as a boolean, or the default when it can't be read. */
    static boolean LCConnectionGetPropertyBoolean(LCConnection connection, int token, boolean otherwise)
    {
        try {
            return Values.truth(get(connection, token));
        } catch (Core.Failure f) {
            Core.fail(f);
            return otherwise;
        }
    }

    static int LCConnectionGetPropertyCurrency(LCConnection connection, int token, LCCurrency value)
    {
        return Core.run(() -> {
            Values.store(value, get(connection, token));
            return 0;
        });
    }

    static int LCConnectionGetPropertyDatetime(LCConnection connection, int token, LCDatetime value)
    {
        return Core.run(() -> {
            Values.store(value, get(connection, token));
            return 0;
        });
    }

    static int LCConnectionGetPropertyFloat(LCConnection connection, int token, Double value)
    {
        return Core.run(() -> {
            Core.put(value, (Double)Values.convert(get(connection, token), LCTYPE.FLOAT));
            return 0;
        });
    }

    static int LCConnectionGetPropertyInt(LCConnection connection, int token, Integer value)
    {
        return Core.run(() -> {
            Core.put(value, (Integer)Values.convert(get(connection, token), LCTYPE.INT));
            return 0;
        });
    }

    static int LCConnectionGetPropertyNumeric(LCConnection connection, int token, LCNumeric value)
    {
        return Core.run(() -> {
            Values.store(value, get(connection, token));
            return 0;
        });
    }

    /** The property's text, in an LCSTREAMFMT format. */
    static int LCConnectionGetPropertyStream(LCConnection connection, int token, int format, LCStream value)
    {
        return Core.run(() -> {
            Values.store(value, get(connection, token), format);
            return 0;
        });
    }

    /**
     * Goes through the connector's properties, from the first with LCLIST.FIRST, on with NEXT:
     * flags gets a property's LCPROPERTYF flags, token its token, type its LCTYPE, name its name.
     */
    static int LCConnectionListProperty(LCConnection connection, int list, Integer flags, Integer token,
                                        Integer type, LCStream name)
    {
        return Core.run(() -> {
            Conn c = conn(connection);
            Property p;

            if ((list & LCLIST.FIRST) != 0)
                c.listed = 0;
            if (c.listed >= PROPERTIES.size())
                throw fail(LCFAIL.END_OF_DATA, "no more properties");
            p = PROPERTIES.get(c.listed++);
            Core.put(flags, p.flags);
            Core.put(token, p.token);
            Core.put(type, p.type);
            Core.stream(name).setText(p.name, LCSTREAMFMT.NATIVE);
            return 0;
        });
    }

    /** Writes one line to standard error, after the connector's name. */
    private static int log(int severity, String line)
    {
        System.err.println(CONNECTOR + ": severity " + severity + ": " + line.replaceAll("\\s*\\R\\s*", " "));
        return 0;
    }

    /** Logs the current status. */
    static int LCConnectionLog(LCConnection connection, int severity)
    {
        return log(severity, Core.status == 0 ? "no status" : Core.statusText + " (" + Core.status + ")");
    }

    static int LCConnectionLogEx(LCConnection connection, int severity, int major, int minor, int options,
                                 LCStream text, LCStream source, LCStream path)
    {
        return log(severity, Core.text(text) + " [" + major + "." + minor + ", options " + options + "] "
                   + Core.text(source) + " " + Core.text(path));
    }

    static int LCConnectionLogStream(LCConnection connection, int severity, LCStream text, int flags)
    {
        return log(severity, Core.text(text) + " [flags " + flags + "]");
    }

    static int LCConnectionLogStreamEx(LCConnection connection, int severity, LCStream text, int major, int minor,
                                       int options, int pathType, LCStream path, LCStream trace, LCStream source)
    {
        return log(severity, Core.text(text) + " [" + major + "." + minor + ", options " + options + ", path type "
                   + pathType + "] " + Core.text(path) + " " + Core.text(trace) + " " + Core.text(source));
    }

    /** The table that METADATA names. */
    private static String table(LCConnection connection)
    {
        return Values.text(get(connection, LCTOKEN.METADATA));
    }

    private static void metadataOnly(int target)
    {
        if (target != LCOBJECT.METADATA)
            throw fail(LCFAIL.UNAVAILABLE, "the " + CONNECTOR + " connector makes and drops tables only");
    }

    /** The column type for a field, after its LCTYPE and formats. */
    private static String columnType(FieldState f)
    {
        String length = f.streamFormat[2] > 0 ? "(" + f.streamFormat[2] + ")" : "";

        switch (f.type) {
        case LCTYPE.INT:
            return "INTEGER";
        case LCTYPE.FLOAT:
            return "DOUBLE PRECISION";
        case LCTYPE.CURRENCY:
            return "DECIMAL(" + LCMAX.CURRENCY_PREC + "," + LCMAX.CURRENCY_SCALE + ")";
        case LCTYPE.NUMERIC:
            return f.numberFormat[2] > 0 ? "DECIMAL(" + f.numberFormat[2] + "," + f.numberFormat[3] + ")"
                : "DECIMAL(" + LCMAX.NUMERIC_PREC + "," + LCMAX.NUMERIC_PREC / 2 + ")";
        case LCTYPE.DATETIME:
            return (f.datetimeFormat[0] & LCDATETIMEF.NO_TIME) != 0 ? "DATE"
                : (f.datetimeFormat[0] & LCDATETIMEF.NO_DATE) != 0 ? "TIME" : "TIMESTAMP";
        case LCTYPE.BINARY:
            return "VARBINARY" + length;
        default:
            return "VARCHAR" + length;
        }
    }

    /** Makes the METADATA table, with a column for each field of the list but those flagged NO_CREATE. */
    static int LCConnectionCreate(LCConnection connection, int target, LCFieldlist list)
    {
        return sql(() -> {
            ListState l = Core.list(list);
            List<String> columns = new ArrayList<>();

            metadataOnly(target);
            for (int i = 0; i < l.count(); i++) {
                FieldState f = l.fields.get(i);
                if ((f.flags & LCFIELDF.NO_CREATE) == 0)
                    columns.add(l.names.get(i) + " " + columnType(f)
                                + ((f.flags & LCFIELDF.NO_NULL) != 0 ? " NOT NULL" : ""));
            }
            if (columns.isEmpty())
                throw fail(LCFAIL.EMPTY_FIELDLIST, "a table needs a field");
            return update(connection, "CREATE TABLE " + table(connection) + " (" + String.join(", ", columns) + ")");
        });
    }

    static int LCConnectionDrop(LCConnection connection, int target)
    {
        return sql(() -> {
            metadataOnly(target);
            return update(connection, "DROP TABLE " + table(connection));
        });
    }

    private static int update(LCConnection connection, String sql) throws SQLException
    {
        try (Statement statement = jdbc(connection).createStatement()) {
            statement.executeUpdate(sql);
        }
        return 0;
    }

    /** Checks that every field of a list holds the records from position on, count of them. */
    private static void records(ListState list, int position, int count)
    {
        int held = Integer.MAX_VALUE;

        for (FieldState f : list.fields)
            held = Math.min(held, f.count());
        if (list.count() == 0)
            throw fail(LCFAIL.EMPTY_FIELDLIST, "the list has no fields");
        if (count < 1)
            throw fail(LCFAIL.ZERO_COUNT, "no records asked for");
        Core.position(position, held);
        if (position + count - 1 > held)
            throw fail(LCFAIL.RECORD_COUNT, "the fields hold " + held + " records");
    }

    /** The positions, from 0, of a list's fields that have none of the flags, or with some, all. */
    private static List<Integer> fields(ListState list, int flags, boolean having)
    {
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < list.count(); i++)
            if (((list.fields.get(i).flags & flags) != 0) == having)
                found.add(i);
        return found;
    }

    /** A field's value of a record as a parameter. */
    private static void bind(PreparedStatement statement, int at, FieldState f, int record) throws SQLException
    {
        Object value = f.get(record, f.type);

        if (value instanceof Long)
            value = Values.decimalOfCurrency((Long)value);
        if (value instanceof DatetimeState) {
            DatetimeState d = (DatetimeState)value;
            value = !d.hasTime() ? java.sql.Date.valueOf(d.date())
                : !d.hasDate() ? Time.valueOf(d.dateTime().toLocalTime()) : Timestamp.valueOf(d.dateTime());
        }
        statement.setObject(at, value);
    }

    /** The condition on a key field: by its flags, greater, less, not equal, like or equal. */
    private static String compare(String name, int flags)
    {
        return name + ((flags & LCFIELDF.KEY_GT) != 0 ? " > ?" : (flags & LCFIELDF.KEY_LT) != 0 ? " < ?"
            : (flags & LCFIELDF.KEY_NE) != 0 ? " <> ?" : (flags & LCFIELDF.KEY_LIKE) != 0 ? " LIKE ?" : " = ?");
    }

    /** Inserts count records from the list's field values, from record position; inserted gets the count. */
    static int LCConnectionInsert(LCConnection connection, LCFieldlist list, int position, int count, Integer inserted)
    {
        return sql(() -> {
            ListState l = Core.list(list);
            List<Integer> columns = fields(l, LCFIELDF.NO_INSERT, false);
            List<String> names = new ArrayList<>();

            records(l, position, count);
            if (columns.isEmpty())
                throw fail(LCFAIL.EMPTY_FIELDLIST, "every field of the list is NO_INSERT");
            for (int i : columns)
                names.add(l.names.get(i));
            try (PreparedStatement statement = jdbc(connection).prepareStatement("INSERT INTO " + table(connection)
                    + " (" + String.join(", ", names) + ") VALUES (" + "?, ".repeat(names.size() - 1) + "?)")) {
                for (int r = position; r < position + count; r++) {
                    for (int k = 0; k < columns.size(); k++)
                        bind(statement, k + 1, l.fields.get(columns.get(k)), r);
                    statement.executeUpdate();
                }
            }
            Core.put(inserted, count);
            return 0;
        });
    }

    /** Sets the fields of the records that the key fields match, record by record; changed gets the count. */
    static int LCConnectionUpdate(LCConnection connection, LCFieldlist list, int position, int count, Integer changed)
    {
        return write(connection, list, position, count, changed, true);
    }

    /** Deletes the records that the key fields match, record by record; removed gets the count. */
    static int LCConnectionRemove(LCConnection connection, LCFieldlist list, int position, int count, Integer removed)
    {
        return write(connection, list, position, count, removed, false);
    }

    private static int write(LCConnection connection, LCFieldlist list, int position, int count, Integer changed,
                             boolean update)
    {
        return sql(() -> {
            ListState l = Core.list(list);
            List<Integer> keys = fields(l, KEYS, true);
            List<Integer> values = update ? fields(l, KEYS | LCFIELDF.NO_UPDATE, false) : List.of();
            List<String> sets = new ArrayList<>();
            List<String> conditions = new ArrayList<>();
            int total = 0;

            records(l, position, count);
            if (keys.isEmpty())
                throw fail(LCFAIL.INVALID_KEY, "the list has no key field");
            for (int i : values)
                sets.add(l.names.get(i) + " = ?");
            for (int i : keys)
                conditions.add(compare(l.names.get(i), l.fields.get(i).flags));
            try (PreparedStatement statement = jdbc(connection).prepareStatement(
                    (update ? "UPDATE " + table(connection) + " SET " + String.join(", ", sets)
                     : "DELETE FROM " + table(connection)) + " WHERE " + String.join(" AND ", conditions))) {
                for (int r = position; r < position + count; r++) {
                    int at = 1;
                    for (int i : values)
                        bind(statement, at++, l.fields.get(i), r);
                    for (int i : keys)
                        bind(statement, at++, l.fields.get(i), r);
                    total += statement.executeUpdate();
                }
            }
            Core.put(changed, total);
            return 0;
        });
    }

    /**
     * Selects the METADATA table's records that record of the key list matches (each of its fields
     * by the comparison its flags name), and CONDITION, in ORDERNAMES order, with the FIELDNAMES
     * columns: result gets the result's fields, and fetch reads the records; count gets
     * LCCOUNT.UNKNOWN.
     */
    static int LCConnectionSelect(LCConnection connection, LCFieldlist keys, int record, LCFieldlist result,
                                  Integer count)
    {
        return sql(() -> {
            ListState k = keys == null ? new ListState() : Core.list(keys);
            List<String> conditions = new ArrayList<>();
            String names = shape(connection, LCTOKEN.FIELDNAMES);
            String condition = shape(connection, LCTOKEN.CONDITION);
            String order = shape(connection, LCTOKEN.ORDERNAMES);
            PreparedStatement statement;

            for (int i = 0; i < k.count(); i++)
                conditions.add(compare(k.names.get(i), k.fields.get(i).flags));
            if (condition != null)
                conditions.add("(" + condition + ")");
            statement = jdbc(connection).prepareStatement("SELECT " + (names == null ? "*" : names)
                + " FROM " + table(connection)
                + (conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions))
                + (order == null ? "" : " ORDER BY " + order));
            return with(statement, () -> {
                for (int i = 0; i < k.count(); i++)
                    bind(statement, i + 1, k.fields.get(i), record);
                return outcome(connection, statement, statement.execute(), result, count);
            });
        });
    }

    /** Runs a body with a statement, which is closed if the body fails. */
    private static int with(Statement statement, Sql body) throws SQLException
    {
        try {
            return body.run();
        } catch (SQLException | Core.Failure e) {
            statement.close();
            throw e;
        }
    }

    /** After a statement ran: its records become fetchable through the list, else count gets the records changed. */
    private static int outcome(LCConnection connection, Statement statement, boolean records, LCFieldlist list,
                               Integer count) throws SQLException
    {
        if (records) {
            open(connection, statement.getResultSet(), list, count);
            return 0;
        }
        Core.put(count, statement.getUpdateCount());
        statement.close();
        return 0;
    }

    /** Makes records fetchable; a list given gets new fields named and typed after the columns. */
    private static void open(LCConnection connection, ResultSet results, LCFieldlist list, Integer count)
        throws SQLException
    {
        Conn c = conn(connection);
        ResultSetMetaData columns = results.getMetaData();

        closeResults(c);
        c.results = results;
        if (list != null) {
            ListState l = Core.list(list);
            l.clear();
            for (int i = 1; i <= columns.getColumnCount(); i++) {
                FieldState f = new FieldState(type(columns, i), l.records);
                int kind = columns.getColumnType(i);
                f.datetimeFormat[0] = kind == Types.DATE ? LCDATETIMEF.NO_TIME : kind == Types.TIME ? LCDATETIMEF.NO_DATE : 0;
                l.add(i - 1, columns.getColumnLabel(i), f);
            }
        }
        Core.put(count, LCCOUNT.UNKNOWN);
    }

    private static void closeResults(Conn c) throws SQLException
    {
        ResultSet results = c.results;

        c.results = null;
        c.ended = false;
        if (results != null) {
            Statement statement = results.getStatement();
            results.close();
            if (statement != null)
                statement.close();
        }
    }

    /** The LCTYPE for a column. */
    private static int type(ResultSetMetaData columns, int i) throws SQLException
    {
        switch (columns.getColumnType(i)) {
        case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT: case Types.BOOLEAN: case Types.BIT:
            return LCTYPE.INT;
        case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
            return LCTYPE.FLOAT;
        case Types.DECIMAL: case Types.NUMERIC: case Types.BIGINT:
            return columns.getPrecision(i) == LCMAX.CURRENCY_PREC && columns.getScale(i) == LCMAX.CURRENCY_SCALE
                ? LCTYPE.CURRENCY : LCTYPE.NUMERIC;
        case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
            return LCTYPE.DATETIME;
        case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
            return LCTYPE.BINARY;
        default:
            return LCTYPE.TEXT;
        }
    }

    /** A column's value of the current record as a typed value. */
    private static Object value(ResultSet results, int i) throws SQLException
    {
        Object v = results.getObject(i);

        if (v instanceof Short || v instanceof Byte)
            return ((Number)v).intValue();
        if (v instanceof Long || v instanceof BigInteger)
            return new BigDecimal(v.toString());
        if (v instanceof Float)
            return ((Float)v).doubleValue();
        if (v instanceof Boolean)
            return (Boolean)v ? 1 : 0;
        if (v instanceof Timestamp)
            return datetime(((Timestamp)v).toLocalDateTime(), true, true);
        if (v instanceof java.sql.Date)
            return datetime(((java.sql.Date)v).toLocalDate().atStartOfDay(), true, false);
        if (v instanceof Time)
            return datetime(((Time)v).toLocalTime().atDate(LocalDate.ofEpochDay(0)), false, true);
        if (v instanceof Blob)
            return ((Blob)v).getBytes(1, (int)((Blob)v).length());
        if (v instanceof Clob)
            return ((Clob)v).getSubString(1, (int)((Clob)v).length());
        if (v == null || v instanceof Integer || v instanceof Double || v instanceof BigDecimal
            || v instanceof byte[] || v instanceof String)
            return v;
        return v.toString();
    }

    private static DatetimeState datetime(LocalDateTime value, boolean date, boolean time)
    {
        DatetimeState d = new DatetimeState();
        d.julian = date ? 0 : d.julian;
        d.ticks = time ? 0 : d.ticks;
        d.setDateTime(value);
        return d;
    }

    /**
     * Puts up to count records into the list's fields of the columns' names, from record position;
     * fetched gets how many; END_OF_DATA when none is left.
     */
    static int LCConnectionFetch(LCConnection connection, LCFieldlist list, int position, int count, Integer fetched)
    {
        return sql(() -> {
            Conn c = conn(connection);
            ListState l = Core.list(list);
            ResultSetMetaData columns;
            FieldState[] into;
            int n = 0;

            if (c.results == null && c.ended)
                throw fail(LCFAIL.END_OF_DATA, "every record was fetched");
            if (c.results == null)
                throw fail(LCFAIL.NO_RESULTSET, "nothing was selected to fetch");
            records(l, position, count);
            columns = c.results.getMetaData();
            into = new FieldState[columns.getColumnCount()];
            for (int i = 0; i < into.length; i++) {
                int at = l.find(columns.getColumnLabel(i + 1));
                into[i] = at == 0 ? null : l.fields.get(at - 1);
            }
            for (; n < count && c.results.next(); n++)
                for (int i = 0; i < into.length; i++)
                    if (into[i] != null)
                        into[i].set(position + n, value(c.results, i + 1));
            Core.put(fetched, n);
            if (n > 0)
                return 0;
            closeResults(c);
            c.ended = true;
            throw fail(LCFAIL.END_OF_DATA, "every record was fetched");
        });
    }

    /** Runs a statement as given: a query's records become fetchable through the list, else count gets the records changed. */
    static int LCConnectionExecute(LCConnection connection, LCStream query, LCFieldlist list, Integer count)
    {
        return sql(() -> {
            Statement statement = jdbc(connection).createStatement();
            return with(statement, () -> outcome(connection, statement, statement.execute(Core.stream(query).text()),
                                                 list, count));
        });
    }

    /** Makes fetchable the tables (LCOBJECT.METADATA) or the METADATA table's columns (FIELD), as the driver lists them. */
    static int LCConnectionCatalog(LCConnection connection, int target, LCFieldlist list, Integer count)
    {
        return sql(() -> {
            java.sql.Connection jdbc = jdbc(connection);
            DatabaseMetaData about = jdbc.getMetaData();
            String table;

            if (target == LCOBJECT.METADATA) {
                open(connection, about.getTables(null, jdbc.getSchema(), "%", null), list, count);
                return 0;
            }
            if (target != LCOBJECT.FIELD)
                throw fail(LCFAIL.UNAVAILABLE, "the " + CONNECTOR + " connector lists tables and fields only");
            table = table(connection);
            open(connection, about.getColumns(null, jdbc.getSchema(),
                 about.storesUpperCaseIdentifiers() ? table.toUpperCase() : table, "%"), list, count);
            return 0;
        });
    }

    /**
     * Calls what PROCEDURE names with the values of record of the parameter list; its records
     * become fetchable through results, else count gets the records changed.
     */
    static int LCConnectionCall(LCConnection connection, LCFieldlist results, int record, LCFieldlist parameters,
                                Integer count)
    {
        return sql(() -> {
            ListState p = parameters == null ? new ListState() : Core.list(parameters);
            CallableStatement statement = jdbc(connection).prepareCall("{call "
                + Values.text(get(connection, LCTOKEN.PROCEDURE)) + "(" + "?, ".repeat(Math.max(p.count() - 1, 0))
                + (p.count() > 0 ? "?" : "") + ")}");
            return with(statement, () -> {
                for (int i = 0; i < p.count(); i++)
                    bind(statement, i + 1, p.fields.get(i), record);
                return outcome(connection, statement, statement.execute(), results, count);
            });
        });
    }

    /**
     * COMMIT and ROLLBACK end the transaction; RESET rolls it back and drops what was left to
     * fetch; TRUNCATE purges the transaction log, making what it holds permanent; CLEAR drops
     * what was left to fetch.
     */
    static int LCConnectionAction(LCConnection connection, int action)
    {
        return sql(() -> {
            java.sql.Connection jdbc = jdbc(connection);

            switch (action) {
            case LCACTION.COMMIT:
            case LCACTION.TRUNCATE:
                jdbc.commit();
                return 0;
            case LCACTION.ROLLBACK:
                jdbc.rollback();
                return 0;
            case LCACTION.RESET:
                closeResults(conn(connection));
                jdbc.rollback();
                return 0;
            case LCACTION.CLEAR:
                closeResults(conn(connection));
                return 0;
            default:
                throw fail(LCFAIL.INVALID_FLAGS, "no action " + action);
            }
        });
    }

    static int LCPoolEnable()
    {
        poolEnabled = true;
        return 0;
    }

    /** Stops pooling; what the pool holds stays until flushed. */
    static int LCPoolDisable()
    {
        poolEnabled = false;
        return 0;
    }

    static boolean LCPoolIsEnabled()
    {
        return poolEnabled;
    }

    /** Closes what the pool holds. */
    static int LCPoolFlush()
    {
        return sql(() -> {
            while (!HELD.isEmpty())
                ((java.sql.Connection)HELD.remove(0)[1]).close();
            return 0;
        });
    }

    /** The connections that the pool of a connector, by name, holds; an unknown name has none. */
    static int LCPoolGetHolding(LCStream pool)
    {
        return isPool(pool) ? HELD.size() : 0;
    }

    /** The connections of a connector's pool, held or in use. */
    static int LCPoolGetSize(LCStream pool)
    {
        return isPool(pool) ? HELD.size() + inUse : 0;
    }

    private static boolean isPool(LCStream pool)
    {
        String name = Core.stream(pool).text().trim();
        if (name.equalsIgnoreCase(CONNECTOR))
            return true;
        Core.fail(new Core.Failure(LCFAIL.INVALID_CONNECTOR, "no pool named '" + name + "'", name));
        return false;
    }
}
