package lotus.lcjava;

import static org.junit.Assert.*;

import org.junit.Test;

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

        new LCStream();
        assertFalse(LCAPI.allocatedObjects.isEmpty());
        session.free();
        assertTrue(LCAPI.allocatedObjects.isEmpty());
    }
}
