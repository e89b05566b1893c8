/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of streams and the text, number and datetime lists they hold.
 */
package standin;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import lotus.lcjava.LCDatetime;
import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCStream;
import lotus.lcjava.LCSTREAMF;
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
            empty(s, type, size, flags);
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

    /** Holds the number's decimal text in an LCSTREAMFMT format. */
    static int LCStreamFromInt(LCStream stream, int value, int format)
    {
        return Core.run(() -> {
            Values.store(stream, value, format);
            return 0;
        });
    }

    /** Holds the number's decimal text in an LCSTREAMFMT format. */
    static int LCStreamFromFloat(LCStream stream, double value, int format)
    {
        return Core.run(() -> {
            Values.store(stream, value, format);
            return 0;
        });
    }

    /** Holds the first n bytes as a BLOB. */
    static int LCStreamFromJavaStream(LCStream stream, byte[] bytes, int n)
    {
        return Core.run(() -> {
            Core.stream(stream).setBytes(Arrays.copyOf(bytes, n));
            return 0;
        });
    }

    /** The stream's bytes in its format. */
    static byte[] LCStreamToJavaStream(LCStream stream)
    {
        return Core.stream(stream).encoded();
    }

    static int LCStreamGetLength(LCStream stream)
    {
        return Core.stream(stream).length();
    }

    /** The number that the stream's text holds, into the holder; INVALID_FLOAT for text that is no number. */
    static int LCFloatFromStream(Double holder, LCStream stream)
    {
        return Core.run(() -> {
            Core.put(holder, Values.number(Core.stream(stream).text(), LCFAIL.INVALID_FLOAT).doubleValue());
            return 0;
        });
    }

    /**
     * The sign of this against that into result: text as text, ignoring case when either has
     * NO_CASE; when either is a BLOB, the bytes, unsigned.
     */
    static int LCStreamCompare(LCStream stream, LCStream that, Integer result)
    {
        StreamState a = Core.stream(stream);
        StreamState b = Core.stream(that);
        int c;

        if (a.isBlob() || b.isBlob())
            c = Arrays.compareUnsigned(a.encoded(), b.encoded());
        else if (((a.flags | b.flags) & LCSTREAMF.NO_CASE) != 0)
            c = a.text().compareToIgnoreCase(b.text());
        else
            c = a.text().compareTo(b.text());
        Core.put(result, Integer.signum(c));
        return 0;
    }

    /** Copies the stream INTO dest (the wrapper's of_dest). */
    static int LCStreamCopy(LCStream stream, LCStream dest)
    {
        Core.stream(dest).set(Core.stream(stream));
        return 0;
    }

    /** Count characters (bytes of a BLOB) from position into substring; a count past the end is clipped. */
    static int LCStreamExtract(LCStream stream, LCStream substring, int position, int count)
    {
        return Core.run(() -> {
            StreamState s = Core.stream(stream);
            int length = s.isBlob() ? s.bytes.length : s.text().length();
            Core.position(position, length);
            int end = position - 1 + Math.min(Math.max(count, 0), length - position + 1);
            if (s.isBlob())
                Core.stream(substring).setBytes(Arrays.copyOfRange(s.bytes, position - 1, end));
            else
                Core.stream(substring).setText(s.text().substring(position - 1, end), textFormat(s));
            return 0;
        });
    }

    /** Removes leading and trailing whitespace, unless the stream has NO_TRIM. */
    static int LCStreamTrim(LCStream stream)
    {
        return Core.run(() -> {
            StreamState s = Core.stream(stream);
            if ((s.flags & LCSTREAMF.NO_TRIM) != 0)
                return 0;
            if (s.isBlob())
                s.setBytes(new String(s.bytes, StandardCharsets.ISO_8859_1).strip().getBytes(StandardCharsets.ISO_8859_1));
            else
                s.setText(s.text().strip(), textFormat(s));
            return 0;
        });
    }

    /** Replaces count characters (bytes of a BLOB) from position by the character (byte) whose code is value. */
    static int LCStreamSet(LCStream stream, int position, int count, int value)
    {
        return Core.run(() -> {
            StreamState s = Core.stream(stream);
            int length = s.isBlob() ? s.bytes.length : s.text().length();
            Core.position(position, length);
            if (count < 0 || count > length - position + 1)
                throw new Core.Failure(LCFAIL.INVALID_INDEX, count + " from position " + position + " runs past the end (" + length + ")");
            if (s.isBlob()) {
                byte[] bytes = s.bytes.clone();
                Arrays.fill(bytes, position - 1, position - 1 + count, (byte)value);
                s.setBytes(bytes);
            } else {
                char[] chars = s.text().toCharArray();
                Arrays.fill(chars, position - 1, position - 1 + count, (char)value);
                s.setText(new String(chars), textFormat(s));
            }
            return 0;
        });
    }

    /** Puts this stream's text followed by first's into dest, in this stream's text format, with the flags (LCSTREAMF) given. */
    static int LCStreamMerge(LCStream stream, LCStream first, int flags, LCStream dest)
    {
        return Core.run(() -> {
            StreamState s = Core.stream(stream);
            String text = s.text() + Core.stream(first).text();
            StreamState d = Core.stream(dest);
            d.flags = flags;
            d.setText(text, textFormat(s));
            return 0;
        });
    }

    /**
     * Reads that in format fromFormat (a BLOB's bytes decoded with its charset, text as it is) and
     * puts it into this stream as text in format toFormat, '?' for what that charset can't hold;
     * results gets the byte length of the result; flags, the conversion's LCCONVERTF options, leave
     * this stream's own flags as they are.
     */
    static int LCStreamConvert(LCStream stream, LCStream that, int fromFormat, int toFormat, int flags, Integer results)
    {
        return Core.run(() -> {
            StreamState source = Core.stream(that);
            Charset from = StreamState.charset(fromFormat);
            Charset to = StreamState.charset(toFormat);
            String text = source.isBlob() ? new String(source.bytes, from) : source.text();
            StreamState s = Core.stream(stream);
            s.setText(new String(text.getBytes(to), to), toFormat);
            Core.put(results, s.length());
            return 0;
        });
    }

    static int LCStreamSetFlags(LCStream stream, int flags)
    {
        Core.stream(stream).flags = flags;
        return 0;
    }

    static int LCStreamGetFlags(LCStream stream)
    {
        return Core.stream(stream).flags;
    }

    /** A new empty buffer of an LCTYPE, size and flags; sourceFlags gets the flags the stream had. */
    static int LCStreamAllocBuffer(LCStream stream, int type, int size, int flags, Integer sourceFlags)
    {
        return Core.run(() -> {
            StreamState s = Core.stream(stream);
            int before = s.flags;
            empty(s, type, size, flags);
            Core.put(sourceFlags, before);
            return 0;
        });
    }

    /** A new size and flags; the content is kept, to the new size if FIXED. */
    static int LCStreamReallocBuffer(LCStream stream, int size, int flags)
    {
        return Core.run(() -> {
            StreamState s = Core.stream(stream);
            StreamState t = new StreamState();
            t.set(s);
            t.size = size;
            t.flags = flags;
            if (t.isBlob())
                t.setBytes(t.bytes);
            else if (!t.isList())
                t.setText(t.text, t.format);
            s.set(t);
            return 0;
        });
    }

    /** The handle of the stream's buffer; length gets its byte length; the flags (LCSTREAMF) are added to the stream's flags. */
    static int LCStreamGetBuffer(LCStream stream, Integer length, int flags)
    {
        StreamState s = Core.stream(stream);
        s.flags |= flags;
        Core.put(length, s.length());
        return Core.handle(s);
    }

    /** address: the buffer's handle; bufferLength: the larger of size and byte length; length: headerSize plus the byte length. */
    static int LCStreamGetInfo(LCStream stream, Integer address, Integer bufferLength, Integer flags, int headerSize, Integer length)
    {
        StreamState s = Core.stream(stream);
        Core.put(address, Core.handle(s));
        Core.put(bufferLength, Math.max(s.size, s.length()));
        Core.put(flags, s.flags);
        Core.put(length, headerSize + s.length());
        return 0;
    }

    /**
     * Keeps the content but makes it of an LCTYPE (TEXT: a BLOB's bytes read as UTF-8; BINARY: the
     * text's bytes in its format), with the size and flags given; sourceFlags gets the flags before.
     */
    static int LCStreamFetch(LCStream stream, int type, int size, int flags, Integer sourceFlags)
    {
        return Core.run(() -> {
            StreamState s = Core.stream(stream);
            int before = s.flags;
            StreamState t = new StreamState();
            t.set(s);
            t.size = size;
            t.flags = flags;
            if (binary(type))
                t.setBytes(s.encoded());
            else
                t.setText(s.text(), textFormat(s));
            s.set(t);
            Core.put(sourceFlags, before);
            return 0;
        });
    }

    /** Inserts the text of a stream into a text list at position (count + 1 appends). */
    static int LCTextListInsert(LCStream list, int position, LCStream text)
    {
        return Core.run(() -> insert(list, LCSTREAMFMT.TEXT_LIST, position, Core.stream(text).text()));
    }

    static int LCTextListRemove(LCStream list, int position)
    {
        return Core.run(() -> remove(list, LCSTREAMFMT.TEXT_LIST, position));
    }

    /** The count of items; 0 for a stream that holds no text list. */
    static int LCTextListGetCount(LCStream list)
    {
        try {
            return items(list, LCSTREAMFMT.TEXT_LIST).size();
        } catch (Core.Failure f) {
            Core.fail(f);
            return 0;
        }
    }

    /** The byte length of the item at position; 0 for a bad position or a stream that holds no text list. */
    static int LCTextListGetLength(LCStream list, int position)
    {
        try {
            return ((String)item(list, LCSTREAMFMT.TEXT_LIST, position)).getBytes(StandardCharsets.UTF_8).length;
        } catch (Core.Failure f) {
            Core.fail(f);
            return 0;
        }
    }

    /** Puts the item at position into value as text in format textFormat, with the flags given; sourceFlags gets the list's flags. */
    static int LCTextListFetch(LCStream list, int position, int textFormat, LCStream value, int flags, Integer sourceFlags)
    {
        return Core.run(() -> {
            String item = (String)item(list, LCSTREAMFMT.TEXT_LIST, position);
            StreamState v = Core.stream(value);
            v.flags = flags;
            v.setText(item, textFormat);
            Core.put(sourceFlags, Core.stream(list).flags);
            return 0;
        });
    }

    static int LCNumberListInsertValue(LCStream list, int position, Double value)
    {
        return Core.run(() -> insert(list, LCSTREAMFMT.NUMBER_LIST, position, new double[] {value}));
    }

    /** Inserts the range from..to at position; INVALID_NUMBER_LIST when from is past to. */
    static int LCNumberListInsertRange(LCStream list, int position, Double from, Double to)
    {
        return Core.run(() -> {
            if (from > to)
                throw new Core.Failure(LCFAIL.INVALID_NUMBER_LIST, "the range " + from + " - " + to + " runs backwards");
            return insert(list, LCSTREAMFMT.NUMBER_LIST, position, new double[] {from, to});
        });
    }

    /** The value at position; a range gives its first. */
    static int LCNumberListGetValue(LCStream list, int position, Double value)
    {
        return Core.run(() -> {
            Core.put(value, ((double[])item(list, LCSTREAMFMT.NUMBER_LIST, position))[0]);
            return 0;
        });
    }

    /** The range at position; a value gives from = to. */
    static int LCNumberListGetRange(LCStream list, int position, Double from, Double to)
    {
        return Core.run(() -> {
            double[] item = (double[])item(list, LCSTREAMFMT.NUMBER_LIST, position);
            Core.put(from, item[0]);
            Core.put(to, item[item.length - 1]);
            return 0;
        });
    }

    /** The value of the first item. */
    static int LCNumberListGetFirst(LCStream list, Double value)
    {
        return LCNumberListGetValue(list, 1, value);
    }

    /** The count of items and the list's flags. */
    static void LCNumberListGetCount(LCStream list, Integer count, Integer sourceFlags)
    {
        count(list, LCSTREAMFMT.NUMBER_LIST, count, sourceFlags);
    }

    /** The byte length of the list; 0 for a stream that holds no number list. */
    static int LCNumberListGetLength(LCStream list)
    {
        return length(list, LCSTREAMFMT.NUMBER_LIST);
    }

    static int LCNumberListRemoveValue(LCStream list, int position)
    {
        return Core.run(() -> remove(list, LCSTREAMFMT.NUMBER_LIST, position));
    }

    static int LCNumberListRemoveRange(LCStream list, int position)
    {
        return Core.run(() -> remove(list, LCSTREAMFMT.NUMBER_LIST, position));
    }

    static int LCDatetimeListInsertValue(LCStream list, int position, LCDatetime value)
    {
        return Core.run(() -> insert(list, LCSTREAMFMT.DATETIME_LIST, position,
                                     new DatetimeState[] {Core.datetime(value).copy()}));
    }

    /** Inserts the range from..to at position; INVALID_DATETIME_LIST when from is past to. */
    static int LCDatetimeListInsertRange(LCStream list, int position, LCDatetime from, LCDatetime to)
    {
        return Core.run(() -> {
            DatetimeState first = Core.datetime(from).copy();
            DatetimeState last = Core.datetime(to).copy();
            if (first.compareTo(last) > 0)
                throw new Core.Failure(LCFAIL.INVALID_DATETIME_LIST, "the range " + first.text() + " - " + last.text() + " runs backwards");
            return insert(list, LCSTREAMFMT.DATETIME_LIST, position, new DatetimeState[] {first, last});
        });
    }

    /** The datetime at position; a range gives its first. */
    static int LCDatetimeListGetValue(LCStream list, int position, LCDatetime value)
    {
        return Core.run(() -> {
            Core.datetime(value).set(((DatetimeState[])item(list, LCSTREAMFMT.DATETIME_LIST, position))[0]);
            return 0;
        });
    }

    /** The range at position; a value gives from = to. */
    static int LCDatetimeListGetRange(LCStream list, int position, LCDatetime from, LCDatetime to)
    {
        return Core.run(() -> {
            DatetimeState[] item = (DatetimeState[])item(list, LCSTREAMFMT.DATETIME_LIST, position);
            Core.datetime(from).set(item[0]);
            Core.datetime(to).set(item[item.length - 1]);
            return 0;
        });
    }

    /** The datetime of the first item. */
    static int LCDatetimeListGetFirst(LCStream list, LCDatetime value)
    {
        return LCDatetimeListGetValue(list, 1, value);
    }

    /** The count of items and the list's flags. */
    static void LCDatetimeListGetCount(LCStream list, Integer count, Integer sourceFlags)
    {
        count(list, LCSTREAMFMT.DATETIME_LIST, count, sourceFlags);
    }

    /** The byte length of the list; 0 for a stream that holds no datetime list. */
    static int LCDatetimeListGetLength(LCStream list)
    {
        return length(list, LCSTREAMFMT.DATETIME_LIST);
    }

    static int LCDatetimeListRemoveValue(LCStream list, int position)
    {
        return Core.run(() -> remove(list, LCSTREAMFMT.DATETIME_LIST, position));
    }

    static int LCDatetimeListRemoveRange(LCStream list, int position)
    {
        return Core.run(() -> remove(list, LCSTREAMFMT.DATETIME_LIST, position));
    }

    /** The items of a list of a format: a blank stream becomes one, other content fails (INVALID_..._LIST). */
    private static List<Object> items(LCStream list, int format)
    {
        int failure = format == LCSTREAMFMT.TEXT_LIST ? LCFAIL.INVALID_TEXT_LIST
            : format == LCSTREAMFMT.NUMBER_LIST ? LCFAIL.INVALID_NUMBER_LIST : LCFAIL.INVALID_DATETIME_LIST;
        return Core.stream(list).list(format, failure);
    }

    private static Object item(LCStream list, int format, int position)
    {
        List<Object> items = items(list, format);
        Core.position(position, items.size());
        return items.get(position - 1);
    }

    private static int insert(LCStream list, int format, int position, Object item)
    {
        List<Object> items = items(list, format);
        Core.position(position, items.size() + 1);
        items.add(position - 1, item);
        return 0;
    }

    private static int remove(LCStream list, int format, int position)
    {
        List<Object> items = items(list, format);
        Core.position(position, items.size());
        items.remove(position - 1);
        return 0;
    }

    private static void count(LCStream list, int format, Integer count, Integer sourceFlags)
    {
        try {
            Core.put(count, items(list, format).size());
            Core.put(sourceFlags, Core.stream(list).flags);
        } catch (Core.Failure f) {
            Core.fail(f);
        }
    }

    private static int length(LCStream list, int format)
    {
        try {
            items(list, format);
            return Core.stream(list).length();
        } catch (Core.Failure f) {
            Core.fail(f);
            return 0;
        }
    }

    /** Whether an LCTYPE makes a BLOB (BINARY) rather than text (INVALID or TEXT); INVALID_TYPE for others. */
    private static boolean binary(int type)
    {
        if (type != LCTYPE.INVALID && type != LCTYPE.TEXT && type != LCTYPE.BINARY)
            throw new Core.Failure(LCFAIL.INVALID_TYPE, "a stream holds no type " + type);
        return type == LCTYPE.BINARY;
    }

    /** Empties a stream into text or a BLOB of an LCTYPE, with a buffer size and flags. */
    private static void empty(StreamState s, int type, int size, int flags)
    {
        boolean binary = binary(type);
        s.size = size;
        s.flags = flags;
        if (binary)
            s.setBytes(new byte[0]);
        else
            s.setText("", LCSTREAMFMT.NATIVE);
    }

    /** The format that a stream's text keeps: its own, NATIVE for a BLOB or list. */
    private static int textFormat(StreamState s)
    {
        return s.isBlob() || s.isList() ? LCSTREAMFMT.NATIVE : s.format;
    }
}
