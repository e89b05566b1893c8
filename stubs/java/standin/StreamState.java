/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * What an LCStream holds: text with its LCSTREAMFMT format, the bytes of a BLOB, or the items of a
 * text, number or datetime list; its LCSTREAMF flags and buffer size.
 */
package standin;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCSTREAMF;
import lotus.lcjava.LCSTREAMFMT;

final class StreamState
{
    int format = LCSTREAMFMT.NATIVE;
    int flags;
    /** The buffer size that a FIXED stream keeps to; 0 for none. */
    int size;
    String text = "";
    /** The bytes of a BLOB stream. */
    byte[] bytes;
    /** The items of a list stream: String, double[] or DatetimeState[], a value or a range. */
    List<Object> items;
    /** The handle that stands for the buffer's address, once handed out. */
    int handle;

    /** The Java charset of a text format; TEXT_TRANSLATE for a format that isn't mapped. */
    static Charset charset(int format)
    {
        switch (format) {
        case LCSTREAMFMT.NATIVE:
        case LCSTREAMFMT.LICS:
        case LCSTREAMFMT.UTF8:
            return StandardCharsets.UTF_8;
        case LCSTREAMFMT.ASCII:
            return StandardCharsets.US_ASCII;
        case LCSTREAMFMT.ISO88591:
            return StandardCharsets.ISO_8859_1;
        case LCSTREAMFMT.IBMCP1252:
            return Charset.forName("windows-1252");
        case LCSTREAMFMT.IBMCP850:
            return Charset.forName("IBM850");
        case LCSTREAMFMT.IBMCP437:
            return Charset.forName("IBM437");
        case LCSTREAMFMT.UNICODE:
            return StandardCharsets.UTF_16BE;
        default:
            throw new Core.Failure(LCFAIL.TEXT_TRANSLATE, "format " + format + " has no character set here");
        }
    }

    boolean isBlob()
    {
        return format == LCSTREAMFMT.BLOB;
    }

    boolean isList()
    {
        return items != null;
    }

    /** Holds nothing yet. */
    boolean isBlank()
    {
        return items == null && bytes == null && text.isEmpty();
    }

    /** What the stream holds as a value: the bytes of a BLOB, else its text. */
    Object value()
    {
        return isBlob() ? bytes.clone() : text();
    }

    /** The stream's text; a BLOB's bytes read as UTF-8, a list's items joined by commas. */
    String text()
    {
        if (isBlob())
            return new String(bytes, StandardCharsets.UTF_8);
        if (!isList())
            return text;
        List<String> parts = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof String)
                parts.add((String)item);
            else if (item instanceof double[])
                parts.add(range(((double[])item).length, Values.text(((double[])item)[0]),
                                Values.text(((double[])item)[((double[])item).length - 1])));
            else
                parts.add(range(((DatetimeState[])item).length, ((DatetimeState[])item)[0].text(),
                                ((DatetimeState[])item)[((DatetimeState[])item).length - 1].text()));
        }
        return String.join(", ", parts);
    }

    private static String range(int length, String first, String last)
    {
        return length == 1 ? first : first + " - " + last;
    }

    /** The stream's content as bytes in its format. */
    byte[] encoded()
    {
        return isBlob() ? bytes.clone() : text().getBytes(isList() ? StandardCharsets.UTF_8 : charset(format));
    }

    /** The byte length: of the text in its format, of a BLOB, or 8 bytes a number or datetime of a list. */
    int length()
    {
        if (isList() && format != LCSTREAMFMT.TEXT_LIST) {
            int length = 0;
            for (Object item : items)
                length += 8 * (item instanceof double[] ? ((double[])item).length : ((DatetimeState[])item).length);
            return length;
        }
        if (isList()) {
            int length = 0;
            for (Object item : items)
                length += ((String)item).getBytes(StandardCharsets.UTF_8).length;
            return length;
        }
        return encoded().length;
    }

    /** Holds text in a format; a FIXED stream keeps to its size, cutting the text if TRUNCATE. */
    void setText(String value, int format)
    {
        Charset charset = charset(format);
        String kept = value == null ? "" : value;

        while (tooLong(kept.getBytes(charset).length)) {
            if ((flags & LCSTREAMF.TRUNCATE) == 0)
                throw new Core.Failure(LCFAIL.FIXED_LENGTH, "the text is longer than the fixed size " + size);
            kept = kept.substring(0, kept.length() - 1);
        }
        this.text = kept;
        this.format = format;
        this.bytes = null;
        this.items = null;
    }

    /** Holds bytes as a BLOB; a FIXED stream keeps to its size, cutting them if TRUNCATE. */
    void setBytes(byte[] value)
    {
        byte[] kept = value;

        if (tooLong(kept.length)) {
            if ((flags & LCSTREAMF.TRUNCATE) == 0)
                throw new Core.Failure(LCFAIL.FIXED_LENGTH, "the data are longer than the fixed size " + size);
            kept = java.util.Arrays.copyOf(kept, size);
        }
        this.bytes = kept.clone();
        this.format = LCSTREAMFMT.BLOB;
        this.text = "";
        this.items = null;
    }

    private boolean tooLong(int length)
    {
        return (flags & LCSTREAMF.FIXED) != 0 && size > 0 && length > size;
    }

    /**
     * The items of a list of the given format; a blank stream becomes one. A stream that holds
     * anything else fails with the code given.
     */
    List<Object> list(int listFormat, int failure)
    {
        if (isBlank()) {
            items = new ArrayList<>();
            format = listFormat;
        }
        if (!isList() || format != listFormat)
            throw new Core.Failure(failure, "the stream holds no such list");
        return items;
    }

    /** Takes over what another stream holds, with its format and flags. */
    void set(StreamState other)
    {
        format = other.format;
        flags = other.flags;
        size = other.size;
        text = other.text;
        bytes = other.bytes == null ? null : other.bytes.clone();
        items = other.items == null ? null : new ArrayList<>(other.items);
    }
}
