/*
 * Covers single-value streams: round-tripping Java values, comparing, copying, cutting, merging,
 * converting between character sets, handling flags and buffers, and the failure codes. blob()
 * builds a one-byte binary stream, used to check unsigned comparison and conversion from a code
 * page. Each test makes its own streams, and the one test that frees a stream checks that it
 * leaves the shared LCAPI.allocatedObjects registry.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class LCStreamTest
{
    private static final int NATIVE = LCSTREAMFMT.NATIVE;

    @Test
    public void holdsJavaValuesAndReadsThemBack() throws LCException
    {
        LCStream s = new LCStream("héllo");
        assertEquals("héllo", s.toJavaString());
        // "héllo" has five characters but length 6, so é counts as two units.
        assertEquals(6, s.getLength());
        s.fromJavaBoolean(true);
        assertTrue(s.toJavaBoolean());
        s.fromJavaInt(-42);
        assertEquals(-42, s.toJavaInt());
        s.fromJavaDouble(2.5);
        assertEquals(2.5, s.toJavaDouble(), 0);
        s.fromInt(7, NATIVE);
        assertEquals("7", s.toJavaString());
        s.fromFloat(0.25, LCSTREAMFMT.UNICODE);
        assertEquals("0.25", s.toJavaString());
        // In UNICODE format the four characters of "0.25" take length 8, two per character.
        assertEquals(8, s.getLength());
        assertEquals(0.25f, s.toJavaFloat(), 0);
        assertEquals(3.5, new LCStream(3.5).toJavaDouble(), 0);

        LCStream blob = new LCStream(LCTYPE.BINARY, 0, 0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bytes include 0xff and a 0, which a binary stream keeps as they are.
        bytes.write(new byte[] {1, (byte)0xff, 0}, 0, 3);
        blob.fromJavaStream(bytes);
        assertArrayEquals(new byte[] {1, (byte)0xff, 0}, blob.toJavaStream().toByteArray());
        assertEquals(3, blob.getLength());
        blob.free();
        assertFalse(LCAPI.allocatedObjects.contains(blob));
    }

    @Test
    public void comparesCopiesAndCuts() throws LCException
    {
        LCStream s = new LCStream("  Hello World ");
        // sign starts at 9 so each assertion shows the call overwrote it.
        Integer sign = new Integer(9);
        // The strings first differ where " " meets "!", and since 0x20 < 0x21 the result is -1.
        s.compare("  Hello World!", sign);
        assertEquals(-1, sign.intValue());
        s.trim();
        s.compare("hello world", sign);
        // Without NO_CASE, "H" sorts below "h"; with it the strings are equal, and "Hello World"
        // sorts above its prefix "Hello".
        assertEquals(-1, sign.intValue());
        s.setFlags(LCSTREAMF.NO_CASE);
        s.compare("hello world", sign);
        assertEquals(0, sign.intValue());
        s.compare(new LCStream("Hello"), sign);
        assertEquals(1, sign.intValue());

        LCStream copy = new LCStream();
        s.copy(copy);
        assertEquals("Hello World", copy.toJavaString());
        LCStream part = new LCStream();
        // Position 7 of "Hello World" is W, and a length of 99 stops at the end of the text.
        s.extract(part, 7, 99);
        assertEquals("World", part.toJavaString());
        // Sets 5 characters from position 1 to J.
        s.set(1, 5, 'J');
        assertEquals("JJJJJ World", s.toJavaString());
        LCStream both = new LCStream();
        // Merge writes part followed by copy into both and gives both the flags passed in.
        part.merge(copy, LCSTREAMF.NO_CASE, both);
        assertEquals("WorldHello World", both.toJavaString());
        assertEquals(LCSTREAMF.NO_CASE, both.getFlags());

        LCStream high = blob((byte)0x80), low = blob((byte)0x01);
        high.compare(low, sign);
        // 0x80 sorts above 0x01, so bytes compare unsigned; a signed comparison would put it at
        // -128.
        assertEquals(1, sign.intValue());
    }

    @Test
    public void convertsBetweenCharacterSets() throws LCException
    {
        LCStream s = new LCStream();
        Integer results = new Integer(0);
        s.setFlags(LCSTREAMF.NO_CASE);
        // € has no ISO 8859-1 form and comes out as "?", and the target keeps its NO_CASE flag.
        s.convert("Grüße €", NATIVE, LCSTREAMFMT.ISO88591, LCCONVERTF.PRESERVE, results);
        assertEquals(LCSTREAMF.NO_CASE, s.getFlags());
        assertEquals("Grüße ?", s.toJavaString());
        // results gives the output length: 7 one-byte Latin-1 characters here, and 2 below for one
        // UNICODE character.
        assertEquals(7, results.intValue());
        s.convert(blob((byte)0x81), LCSTREAMFMT.IBMCP437, LCSTREAMFMT.UNICODE, 0, results);
        assertEquals("ü", s.toJavaString());
        assertEquals(2, results.intValue());
    }

    @Test
    public void keepsFlagsAndBuffers() throws LCException
    {
        int fixed = LCSTREAMF.FIXED | LCSTREAMF.TRUNCATE;
        LCStream s = new LCStream(LCTYPE.TEXT, 0, 0);
        s.setFlags(LCSTREAMF.NO_TRIM);
        s.fromJavaString(" a ");
        // NO_TRIM makes trim keep the spaces.
        s.trim();
        assertEquals(" a ", s.toJavaString());
        Integer before = new Integer(-1);
        // before receives the previous flags, and the new flags replace them; FIXED with TRUNCATE
        // at size 4 cuts "abcdef" to "abcd".
        s.allocBuffer(LCTYPE.TEXT, 4, fixed, before);
        assertEquals(LCSTREAMF.NO_TRIM, before.intValue());
        assertEquals(fixed, s.getFlags());
        s.fromJavaString("abcdef");
        assertEquals("abcd", s.toJavaString());
        s.reallocBuffer(2, fixed);
        assertEquals("ab", s.toJavaString());

        Integer length = new Integer(0);
        // getBuffer returns a handle, reports length 2, and adds NO_CASE to the flags already set.
        int handle = s.getBuffer(length, LCSTREAMF.NO_CASE);
        assertEquals(2, length.intValue());
        assertEquals(fixed | LCSTREAMF.NO_CASE, s.getFlags());
        // fetch reports the previous flags in before and puts a 10-unit BINARY buffer with flags 0
        // in place, whose bytes still read "ab".
        s.fetch(LCTYPE.BINARY, 10, 0, before);
        assertEquals(fixed | LCSTREAMF.NO_CASE, before.intValue());
        assertArrayEquals("ab".getBytes(), s.toJavaStream().toByteArray());

        Integer address = new Integer(0), bufferLength = new Integer(0), flags = new Integer(-1), total = new Integer(0);
        s.getInfo(address, bufferLength, flags, 8, total);
        // getInfo returns the same address as the earlier getBuffer handle, a buffer length and
        // total of 10 from fetch, and flags 0.
        assertEquals(handle, address.intValue());
        assertEquals(10, bufferLength.intValue());
        assertEquals(0, flags.intValue());
        assertEquals(10, total.intValue());
    }

    @Test
    public void failsWithTheCodeThatNamesTheFault() throws LCException
    {
        LCStream s = new LCStream("abc");
        // "abc" is not a number, so reading it as a double fails.
        fails(LCFAIL.INVALID_FLOAT, () -> s.toJavaDouble());
        fails(LCFAIL.ZERO_INDEX, () -> s.extract(new LCStream(), 0, 1));
        // Start 4 is past the three characters.
        fails(LCFAIL.INVALID_INDEX, () -> s.extract(new LCStream(), 4, 1));
        // Three characters from position 2 would run to position 4, past the end.
        fails(LCFAIL.INVALID_INDEX, () -> s.set(2, 3, 'x'));
        fails(LCFAIL.TEXT_TRANSLATE, () -> s.convert("x", NATIVE, LCSTREAMFMT.EUC, 0, null));
        // EUC conversion is refused in both directions.
        fails(LCFAIL.TEXT_TRANSLATE, () -> s.convert("x", LCSTREAMFMT.EUC, NATIVE, 0, null));
        fails(LCFAIL.INVALID_TYPE, () -> s.allocBuffer(LCTYPE.INT, 0, 0, null));
        // Asking for a fixed length on a stream that was not fixed fails with FIXED_LENGTH.
        fails(LCFAIL.FIXED_LENGTH, () -> s.reallocBuffer(2, LCSTREAMF.FIXED));
        // None of the failed calls changed the text.
        assertEquals("abc", s.toJavaString());
    }

    /**
     * Builds a one-byte binary stream through the Java stream path.
     */
    private static LCStream blob(byte b) throws LCException
    {
        LCStream s = new LCStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(b);
        s.fromJavaStream(bytes);
        return s;
    }
}
