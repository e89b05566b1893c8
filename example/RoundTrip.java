import lotus.lcjava.LCApiVersion;
import lotus.lcjava.LCException;
import lotus.lcjava.LCSession;

/** Example: opens a session, prints the API version and frees the session. */
public class RoundTrip
{
    public static void main(String[] args) throws LCException
    {
        LCSession session = new LCSession(0);
        LCApiVersion version = new LCApiVersion();

        session.getVersion(version);
        System.out.println("API version " + version.lcMajorVersion + "." + version.lcMinorVersion
                           + " (structure " + version.lcStructureVersion + ", build " + version.lcBuildNumber + ")");
        session.free();
    }
}
