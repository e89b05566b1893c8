/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The session's natives: one session at a time, as no Session native takes a handle.
 */
package standin;

import lotus.lcjava.LCAPI;
import lotus.lcjava.LCApiVersion;

final class Session
{
    /** Whether a session is open. */
    static boolean open;

    private Session() {}

    static int LCSessionAlloc(int flags)
    {
        open = true;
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
        open = false;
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
}
