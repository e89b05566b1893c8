/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of streams and the text, number and datetime lists they hold.
 */
package standin;

import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCStream;
import lotus.lcjava.LCSTREAMFMT;
import lotus.lcjava.LCTYPE;

final class Streams
{
    private Streams() {}

    /** A new stream of an LCTYPE (INVALID or TEXT for text, BINARY for a BLOB), buffer size and LCSTREAMF flags. */
    static int LCStreamCreate(LCStream stream, int type, int size, int flags)
    {
        return Core.run(() -> {
            StreamState s = new StreamState();
            if (type != LCTYPE.INVALID && type != LCTYPE.TEXT && type != LCTYPE.BINARY)
                throw new Core.Failure(LCFAIL.INVALID_TYPE, "a stream holds no type " + type);
            s.size = size;
            s.flags = flags;
            if (type == LCTYPE.BINARY)
                s.setBytes(new byte[0]);
            Core.bind(stream, s);
            return 0;
        });
    }

    static void LCStreamFreeBuffer(LCStream stream)
    {
        Core.drop(stream);
    }

    /** Holds a Java string as NATIVE text. */
    static int LCStreamFromString(LCStream stream, String text)
    {
        return Core.run(() -> {
            Core.stream(stream).setText(text, LCSTREAMFMT.NATIVE);
            return 0;
        });
    }

    static String LCStreamToString(LCStream stream)
    {
        return Core.stream(stream).text();
    }
}
