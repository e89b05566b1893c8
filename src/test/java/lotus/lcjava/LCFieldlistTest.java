/*
 * Exercises a field list end to end: building and reordering it, renaming, lookup and listing by
 * flag, copying, mapping and merging, and the failures each step reports. field() makes a
 * one-value INT field and abc() builds a fresh three-field list per test, so no test sees
 * another's edits. names() turns the list back into comma-joined names in position order, and most
 * assertions compare against that string. The only state shared across tests is the static
 * LCAPI.allocatedObjects registry, which one test counts.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Deprecation warnings are suppressed because the tests box out-parameters with the deprecated new
 * Integer constructor, so each call gets its own object to fill in.
 */
@SuppressWarnings("deprecation")
public class LCFieldlistTest
{
    private static LCField field(int value) throws LCException
    {
        // The value is set at position 1, and the tests read it back with toJavaInt.
        LCField f = new LCField(LCTYPE.INT, 2);
        f.setInt(1, value);
        return f;
    }

    /** A list of fields A, B, C holding 1, 2, 3; B is a key. */
    private static LCFieldlist abc() throws LCException
    {
        // The first argument is the record count, which the first test reads back as 2.
        LCFieldlist l = new LCFieldlist(2, 3);
        l.append("A", 0, field(1));
        // This stream-name overload with the KEY flag makes B the only key field, which the
        // flag-filtered listing and key merges depend on.
        l.append(new LCStream("B"), LCFIELDF.KEY, field(2));
        l.append("C", 0, field(3));
        return l;
    }

    /**
     * One StringBuffer is reused for every position from 1 to getCount inclusive; the expected
     * strings only come out if getName replaces the buffer's content instead of adding to it.
     */
    private static String names(LCFieldlist l) throws LCException
    {
        StringBuilder s = new StringBuilder();
        StringBuffer name = new StringBuffer();
        for (int i = 1; i <= l.getCount(); i++) {
            l.getName(i, name);
            s.append(s.length() > 0 ? "," : "").append(name);
        }
        return s.toString();
    }

    @Test
    public void buildsAListAndChangesItsSequence() throws LCException
    {
        LCFieldlist l = abc();
        assertEquals(2, l.getRecordCount());
        int sequence = l.getSequence();
        // Insert places the new field after the given position: A,B,C becomes A,X,B,C, and
        // inserting Y after position 2 gives A,X,Y,B,C.
        l.insert(1, "X", 0, field(4));
        l.insert(2, new LCStream("Y"), 0, field(5));
        // Changing the layout must change the sequence number, so a caller holding the old number
        // can tell the list changed.
        assertNotEquals(sequence, l.getSequence());
        assertEquals("A,X,Y,B,C", names(l));
        // Trace: replacing 2 and 3 gives A,Z,y2,B,C; removing 4 drops B; the renames give
        // a1,z,y2,C; include at 1 then puts "first" in front, leaving five fields.
        l.replace(2, "Z", 0, field(6));
        l.replace(3, new LCStream("y2"), 0, field(7));
        l.remove(4);
        l.setName(1, "a1");
        // Renaming Z to z is accepted even though names clash regardless of case, so the duplicate
        // check skips the field being renamed.
        l.setName(2, new LCStream("z"));
        l.include(1, field(8), "first");
        assertEquals("first,a1,z,y2,C", names(l));
        assertEquals(5, l.getCount());
        // A record count of 0 reads back as 1.
        assertEquals(1, new LCFieldlist(0, 0).getRecordCount());
    }

    @Test
    public void textOverloadsFreeTheirStreams() throws LCException
    {
        LCFieldlist l = abc();
        LCField d = field(4), x = field(5), first = field(6);
        // The snapshot is taken after the fields exist, so an unchanged count proves that the
        // string overloads free any stream they create before returning.
        int held = LCAPI.allocatedObjects.size();
        l.append("D", 0, d);
        l.insert(1, "X", 0, x);
        l.include(1, first, "first");
        assertEquals(held, LCAPI.allocatedObjects.size());
    }

    @Test
    public void findsFieldsThatStayTheListsOwn() throws LCException
    {
        LCFieldlist l = abc();
        LCField b = new LCField();
        Integer index = new Integer(0);
        // Lookup ignores case ("b" finds B) and writes the position into the index object that was
        // passed in.
        l.lookup("b", b, index);
        assertEquals(2, index.intValue());
        LCField c = new LCField();
        l.lookup(new LCStream("C"), c, index);
        assertEquals(3, index.intValue());
        assertEquals(3, c.toJavaInt());

        LCField got = new LCField();
        StringBuffer name = new StringBuffer();
        l.getField(2, got, name);
        assertEquals("B", name.toString());
        // getField hands out the list's own field: setting 20 through got also changes b, which
        // came from lookup.
        got.setInt(1, 20);
        assertEquals(20, b.toJavaInt());
        LCStream prop = new LCStream();
        // This overload takes a name length limit and a stream for the name, and rebinds got to
        // field A.
        l.getField(1, 65535, got, prop);
        assertEquals("A", prop.toJavaString());
        assertEquals(1, got.toJavaInt());
        LCStream n = new LCStream();
        l.getName(3, 65535, n);
        assertEquals("C", n.toJavaString());
        l.setName(3, "Long");
        assertEquals(4, l.getNameLength(3));
    }

    @Test
    public void listsTheFieldsWithTheFlagsAsked() throws LCException
    {
        LCFieldlist l = abc();
        LCField f = new LCField();
        Integer state = new Integer(0), index = new Integer(0), size = new Integer(0);
        StringBuffer name = new StringBuffer();
        l.listSetup(0);
        StringBuilder seen = new StringBuilder();
        // The loop runs until list returns 12290; each pass appends position, name and value, so
        // A, B, C give 1A1, 2B2, 3C3.
        for (int rc = l.list(f, LCLIST.FIRST, state, index, size, name); rc != 12290;
             rc = l.list(f, LCLIST.NEXT, state, index, size, name))
            seen.append(index).append(name).append(f.toJavaInt());
        assertEquals("1A12B23C3", seen.toString());

        // With KEY as the filter only B qualifies: size reports one field, state holds its KEY
        // flag, and the next call returns 12290 at once.
        l.listSetup(LCFIELDF.KEY);
        LCStream s = new LCStream();
        assertEquals(0, l.list(f, LCLIST.FIRST, state, index, size, s));
        assertEquals("B", s.toJavaString());
        assertEquals(1, size.intValue());
        assertEquals(LCFIELDF.KEY, state.intValue());
        assertEquals(12290, l.list(f, LCLIST.NEXT, state, index, size, s));
    }

    @Test
    public void copiesAndMapsByValueOrByReference() throws LCException
    {
        LCFieldlist l = abc();
        LCFieldlist copy = new LCFieldlist(1, 0), ref = new LCFieldlist(1, 0);
        // copy takes values and the record count of 2, while copyRef shares l's fields, so setting
        // A to 10 shows through ref but not through copy.
        copy.copy(l);
        ref.copyRef(l);
        LCField a = new LCField();
        l.lookup("A", a, new Integer(0));
        a.setInt(1, 10);
        LCField f = new LCField();
        copy.lookup("A", f, new Integer(0));
        assertEquals(1, f.toJavaInt());
        assertEquals(2, copy.getRecordCount());
        ref.lookup("A", f, new Integer(0));
        assertEquals(10, f.toJavaInt());

        LCFieldlist map = new LCFieldlist(1, 0);
        // Names are assigned to l's fields by position, and the spaces after the commas are
        // dropped; p reads 10, so the mapped fields are l's own.
        map.map(l, new LCStream("p, q, r"));
        assertEquals("p,q,r", names(map));
        map.lookup("p", f, new Integer(0));
        assertEquals(10, f.toJavaInt());
        // mapName keeps only the named source fields, in the order given, and replaces the earlier
        // mapping outright.
        map.mapName(l, new LCStream("C,A"), new LCStream("c2,a2"));
        assertEquals("c2,a2", names(map));
        map.lookup("a2", f, new Integer(0));
        assertEquals(10, f.toJavaInt());
    }

    @Test
    public void mergesAsTheFlagsSay() throws LCException
    {
        LCFieldlist l = abc();
        LCFieldlist other = new LCFieldlist(1, 0);
        // other holds D flagged NO_INSERT, "a", which clashes with A regardless of case, and E as
        // a key.
        other.append("D", LCFIELDF.NO_INSERT, field(4));
        other.append("a", 0, field(5));
        other.append("E", LCFIELDF.KEY, field(6));
        LCField g = new LCField(), a = new LCField();
        // The copy runs between the merged list's A and l's own A, and l's A still holds its
        // original 1 afterwards.
        LCFieldlist.merge(l, other, LCMERGEF.MAP_NAME).lookup("A", g, new Integer(0));
        l.lookup("A", a, new Integer(0));
        g.copy(a);
        assertEquals(1, a.toJavaInt());
        assertEquals("A,B,C,D,E", names(LCFieldlist.merge(l, other, LCMERGEF.MAP_NAME)));
        // D is left out because it carries NO_INSERT; with KEY only the key fields B and E
        // survive.
        assertEquals("A,B,C,E", names(LCFieldlist.merge(l, other, LCMERGEF.INSERT | LCMERGEF.NAME_LOSS)));
        assertEquals("B,E", names(LCFieldlist.merge(l, other, LCMERGEF.KEY | LCMERGEF.MAP_NAME)));

        LCField e = new LCField();
        other.lookup("E", e, new Integer(0));
        // E is the only field given a virtual code, and it is the only one that mergeVirtual
        // collects into taken.
        e.setVirtualCode(1);
        LCFieldlist taken = new LCFieldlist(1, 0);
        assertEquals("A,B,C,E", names(LCFieldlist.mergeVirtual(l, other, 0, 0, taken)));
        assertEquals("E", names(taken));
        // A null collecting list is accepted.
        assertEquals("B,E", names(LCFieldlist.mergeVirtual(l, other, 0, LCFIELDF.KEY, null)));
        // Passing other as both source and collector leaves other holding just E.
        LCFieldlist.mergeVirtual(l, other, 0, 0, other);
        assertEquals("E", names(other));
    }

    @Test
    public void refusesUnknownNamesBadPositionsAndDuplicates() throws LCException
    {
        LCFieldlist l = abc();
        LCField f = new LCField();
        fails(LCFAIL.INVALID_FIELDNAME, () -> l.lookup("nope", f, new Integer(0)));
        // Position 4 is past the three fields.
        fails(LCFAIL.INVALID_INDEX, () -> l.getField(4, f, null));
        fails(LCFAIL.ZERO_INDEX, () -> l.insert(0, "X", 0, field(1)));
        fails(LCFAIL.INVALID_INDEX, () -> l.include(5, field(1), "X"));
        // An out-of-range position gives a name length of 0 rather than a failure.
        assertEquals(0, l.getNameLength(4));
        // "c" clashes with C because names are compared regardless of case.
        fails(LCFAIL.DUPLICATE, () -> l.append("c", 0, field(1)));
        fails(LCFAIL.DUPLICATE, () -> l.setName(1, "B"));
        // With flags 0, merging a second copy of abc() clashes on every name.
        fails(LCFAIL.DUPLICATE, () -> LCFieldlist.merge(l, abc(), 0));
        fails(LCFAIL.NULL_FIELDNAME, () -> l.append("", 0, field(1)));
        fails(LCFAIL.INVALID_FIELD, () -> l.append("X", 0, new LCField()));
        // Two names for three fields is a count mismatch.
        fails(LCFAIL.FIELD_COUNT_MISMATCH, () -> new LCFieldlist(1, 0).map(l, new LCStream("p,q")));
        fails(LCFAIL.INVALID_FIELDNAME, () -> new LCFieldlist(1, 0).mapName(l, new LCStream("A,Q"), new LCStream("x,y")));
        // listSetup was never called on this list, so list fails.
        fails(LCFAIL.LIST_SETUP, () -> l.list(f, LCLIST.FIRST, null, null, null, (LCStream)null));
        // None of the failed calls above changed the list.
        assertEquals("A,B,C", names(l));
    }
}
