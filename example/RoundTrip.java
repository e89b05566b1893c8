/*
 * Makes a round trip through the jdbc connector to an in-memory H2 database. It reads the API
 * version from a session, connects, and creates a table from a two-field list. It inserts the two
 * records that list holds, then selects them back and prints each name with its number. Each
 * LCField holds two values, indexed from 1, so one list carries both records for the insert and
 * receives up to two records per fetch.
 */
import lotus.lcjava.LCApiVersion;
import lotus.lcjava.LCConnection;
import lotus.lcjava.LCException;
import lotus.lcjava.LCFIELDF;
import lotus.lcjava.LCField;
import lotus.lcjava.LCFieldlist;
import lotus.lcjava.LCOBJECT;
import lotus.lcjava.LCSession;
import lotus.lcjava.LCTOKEN;
import lotus.lcjava.LCTYPE;

/**
 * Example: opens a session and prints the API version, then makes a round trip to an in-memory
 * H2 database: creates a table, inserts two records, selects and fetches them, and prints them.
 */
public class RoundTrip
{
    /**
     * Silences the warning for the deprecated new Integer constructor, used for the holder that
     * fetch reports its count through.
     */
    @SuppressWarnings("deprecation")
    public static void main(String[] args) throws LCException
    {
        LCSession session = new LCSession(0);
        LCApiVersion version = new LCApiVersion();

        session.getVersion(version);
        System.out.println("API version " + version.lcMajorVersion + "." + version.lcMinorVersion
                           + " (structure " + version.lcStructureVersion + ", build " + version.lcBuildNumber + ")");

        LCConnection connection = new LCConnection("jdbc", 0);
        connection.setPropertyJavaString(LCTOKEN.DATABASE, "jdbc:h2:mem:example");
        connection.setPropertyJavaString(LCTOKEN.USERID, "sa");
        // METADATA names the table that create, insert and select act on.
        connection.setPropertyJavaString(LCTOKEN.METADATA, "CITIES");
        connection.connection();

        LCFieldlist cities = new LCFieldlist(2, 0);
        LCField name = new LCField(LCTYPE.TEXT, 2);
        LCField people = new LCField(LCTYPE.INT, 2);
        cities.append("NAME", LCFIELDF.KEY, name);
        cities.append("PEOPLE", 0, people);
        name.setJavaString(1, "Lyon");
        people.setInt(1, 522250);
        name.setJavaString(2, "Porto");
        people.setInt(2, 231800);
        connection.create(LCOBJECT.METADATA, cities);
        connection.insert(cities, 1, 2);

        LCFieldlist found = new LCFieldlist(2, 0);
        LCField foundName = new LCField();
        LCField foundPeople = new LCField();
        Integer count = new Integer(0);
        // A null key list selects every record of the METADATA table.
        connection.select(null, 1, found);
        // The looked-up fields share the result list's NAME and PEOPLE fields, so they read
        // whatever the later fetches put there.
        found.lookup("NAME", foundName, new Integer(0));
        found.lookup("PEOPLE", foundPeople, new Integer(0));
        // fetch returns 0 while it delivers records, up to two into slots 1 and 2, and puts how
        // many in count; any other return ends the loop.
        while (connection.fetch(found, 1, 2, count) == 0) {
            for (int i = 1; i <= count; i++) {
                foundName.valueIndex = i;
                foundPeople.valueIndex = i;
                System.out.println(foundName.toJavaString() + ": " + foundPeople.toJavaInt());
            }
        }
        session.free();
    }
}
