/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * What every area shares: the state kept for each wrapper object, the status of the last failure,
 * result holders, positions and the buffers that streams hand out.
 */
package standin;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import lotus.lcjava.LCCurrency;
import lotus.lcjava.LCDatetime;
import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCField;
import lotus.lcjava.LCFieldlist;
import lotus.lcjava.LCNumeric;
import lotus.lcjava.LCStream;

final class Core
{
    /** State of each wrapper object, keyed by the object's identity. */
    private static final Map<Object, Object> STATES = new IdentityHashMap<>();

    /** Streams whose buffer was handed out, by the handle that stands for its address. */
    private static final Map<Integer, StreamState> BUFFERS = new HashMap<>();
    private static int lastHandle;

    /** The status of the last failure: code, text and the connector it came from. */
    static int status;
    static String statusText = "";
    static String statusConnector = "";

    private Core() {}

    /** A failure inside the stand-in; the native that meets it answers its code. */
    static final class Failure extends RuntimeException
    {
        final int code;
        final String connector;

        Failure(int code, String detail)
        {
            this(code, detail, "");
        }

        Failure(int code, String detail, String connector)
        {
            super(detail, null, false, false);
            this.code = code;
            this.connector = connector;
        }
    }

    /** Runs a native's body: its result, or the code of the failure it meets, made the status. */
    static int run(IntSupplier body)
    {
        try {
            return body.getAsInt();
        } catch (Failure f) {
            return fail(f);
        }
    }

    /** Makes a failure the session's status and answers its code. */
    static int fail(Failure f)
    {
        status = f.code;
        statusText = name(f.code) + ": " + f.getMessage();
        statusConnector = f.connector;
        return f.code;
    }

    static void clearStatus()
    {
        status = 0;
        statusText = "";
        statusConnector = "";
    }

    /** The name of the LCFAIL constant for code. */
    static String name(int code)
    {
        for (Field constant : LCFAIL.class.getFields()) {
            try {
                if (constant.getInt(null) == code)
                    return constant.getName();
            } catch (IllegalAccessException e) {
                break;
            }
        }
        return "status " + code;
    }

    /** The state of object, made blank if it has none yet. */
    @SuppressWarnings("unchecked")
    static <T> T state(Object object, Supplier<T> blank)
    {
        return (T)STATES.computeIfAbsent(object, o -> blank.get());
    }

    /** Makes object stand for state, which others may share. */
    static void bind(Object object, Object state)
    {
        STATES.put(object, state);
    }

    /** Forgets the state of a freed object. */
    static void drop(Object object)
    {
        Object state = STATES.remove(object);
        if (state instanceof StreamState)
            BUFFERS.remove(((StreamState)state).handle);
    }

    static StreamState stream(LCStream stream)
    {
        return state(stream, StreamState::new);
    }

    /** The text of a stream argument; empty for none. */
    static String text(LCStream stream)
    {
        return stream == null ? "" : stream(stream).text();
    }

    static CurrencyState currency(LCCurrency currency)
    {
        return state(currency, CurrencyState::new);
    }

    static NumericState numeric(LCNumeric numeric)
    {
        return state(numeric, NumericState::new);
    }

    static DatetimeState datetime(LCDatetime datetime)
    {
        return state(datetime, DatetimeState::new);
    }

    static FieldState field(LCField field)
    {
        return state(field, FieldState::new);
    }

    static ListState list(LCFieldlist list)
    {
        return state(list, ListState::new);
    }

    static void put(Integer holder, int value)
    {
        Bridge.setInt(holder, value);
    }

    static void put(Double holder, double value)
    {
        Bridge.setDouble(holder, value);
    }

    static void put(Boolean holder, boolean value)
    {
        Bridge.setBoolean(holder, value);
    }

    /** Checks a position that counts from 1 among count items. */
    static void position(int position, int count)
    {
        if (position == 0)
            throw new Failure(LCFAIL.ZERO_INDEX, "positions count from 1");
        if (position < 0 || position > count)
            throw new Failure(LCFAIL.INVALID_INDEX, "position " + position + " is past the end (" + count + ")");
    }

    /** The handle that stands for the address of a stream's buffer. */
    static int handle(StreamState stream)
    {
        if (stream.handle == 0) {
            stream.handle = ++lastHandle;
            BUFFERS.put(stream.handle, stream);
        }
        return stream.handle;
    }

    /** The stream whose buffer a handle stands for. */
    static StreamState buffer(int handle)
    {
        StreamState stream = BUFFERS.get(handle);
        if (stream == null)
            throw new Failure(LCFAIL.NULL_BUFFER, "no buffer at " + handle);
        return stream;
    }
}
