package lotus.lcjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Test helper: a call that must fail with an LCFAIL code. */
final class Expect
{
    interface Call
    {
        void run() throws LCException;
    }

    private Expect() {}

    static void fails(int code, Call call)
    {
        try {
            call.run();
            fail("expected failure " + code);
        } catch (LCException e) {
            assertEquals(code, e.getLCErrorCode());
        }
    }
}
