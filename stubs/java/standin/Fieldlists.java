/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of field lists: named fields in order, held by reference, looked up, listed,
 * copied, mapped and merged.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lotus.lcjava.LCFAIL;
import lotus.lcjava.LCFIELDF;
import lotus.lcjava.LCField;
import lotus.lcjava.LCFieldlist;
import lotus.lcjava.LCLIST;
import lotus.lcjava.LCMERGEF;
import lotus.lcjava.LCSTREAMFMT;
import lotus.lcjava.LCStream;
import lotus.lcjava.LCTYPE;

final class Fieldlists
{
    /** Each LCMERGEF purpose with the LCFIELDF flag of the fields a merge for it leaves out. */
    private static final int[][] LEAVE_OUT = {
        { LCMERGEF.FETCH, LCFIELDF.NO_FETCH }, { LCMERGEF.INSERT, LCFIELDF.NO_INSERT },
        { LCMERGEF.UPDATE, LCFIELDF.NO_UPDATE }, { LCMERGEF.REMOVE, LCFIELDF.NO_REMOVE },
        { LCMERGEF.CREATE, LCFIELDF.NO_CREATE }, { LCMERGEF.DROP, LCFIELDF.NO_DROP } };

    private Fieldlists() {}

    /** The comma-separated names in a stream's text. */
    private static List<String> names(LCStream stream)
    {
        List<String> names = new ArrayList<>();
        String text = Core.text(stream);
        if (!text.trim().isEmpty())
            for (String name : text.split(","))
                names.add(name.trim());
        return names;
    }

    /** The state of a field given to a list; INVALID_FIELD for one never allocated. */
    private static FieldState field(LCField fdef)
    {
        FieldState f = fdef == null ? null : Core.field(fdef);
        if (f == null || f.type == LCTYPE.INVALID)
            throw new Core.Failure(LCFAIL.INVALID_FIELD, "the field was never allocated");
        return f;
    }

    /** The state of another list given; INVALID_FIELDLIST for none. */
    private static ListState other(LCFieldlist list)
    {
        if (list == null)
            throw new Core.Failure(LCFAIL.INVALID_FIELDLIST, "no field list given");
        return Core.list(list);
    }

    /** Makes fdef stand for a list's field, so values put into the list show through it. */
    private static void bind(LCField fdef, FieldState field)
    {
        if (fdef != null)
            Core.bind(fdef, field);
    }

    /** A list's fields and names become those of another. */
    private static void fill(ListState list, List<String> names, List<FieldState> fields)
    {
        List<String> n = new ArrayList<>(names);
        List<FieldState> f = new ArrayList<>(fields);
        list.clear();
        list.names.addAll(n);
        list.fields.addAll(f);
    }

    /** A list whose fields hold records values each (less than 1 counts as 1); prealloc is a capacity hint that needs nothing here. */
    static int LCFieldlistAlloc(LCFieldlist list, int records, int prealloc)
    {
        ListState l = new ListState();
        l.records = Math.max(records, 1);
        Core.bind(list, l);
        return 0;
    }

    static int LCFieldlistFree(LCFieldlist list)
    {
        Core.drop(list);
        return 0;
    }

    /** Adds fdef itself (not a copy) at the end under name, OR-ing flags (LCFIELDF) into its flags. */
    static int LCFieldlistAppend(LCFieldlist list, LCStream name, int flags, LCField fdef)
    {
        return Core.run(() -> {
            ListState l = Core.list(list);
            FieldState f = field(fdef);
            l.add(l.count(), Core.text(name), f);
            f.flags |= flags;
            return 0;
        });
    }

    /** Adds fdef itself after the field at afterIndex. */
    static int LCFieldlistInsert(LCFieldlist list, int afterIndex, LCStream name, int flags, LCField fdef)
    {
        return Core.run(() -> {
            ListState l = Core.list(list);
            FieldState f = field(fdef);
            Core.position(afterIndex, l.count());
            l.add(afterIndex, Core.text(name), f);
            f.flags |= flags;
            return 0;
        });
    }

    /** Puts a name and field (null: the one there) in place of the entry at a position; the old entry stays if that fails. */
    private static void put(ListState l, int index, String name, FieldState field)
    {
        Core.position(index, l.count());
        String oldName = l.names.remove(index - 1);
        FieldState oldField = l.fields.remove(index - 1);
        try {
            l.add(index - 1, name, field == null ? oldField : field);
        } catch (Core.Failure f) {
            l.names.add(index - 1, oldName);
            l.fields.add(index - 1, oldField);
            throw f;
        }
    }

    /** The entry at index gets fdef itself and name, fdef's flags OR-ed with flags. */
    static int LCFieldlistReplace(LCFieldlist list, int index, LCStream name, int flags, LCField fdef)
    {
        return Core.run(() -> {
            FieldState f = field(fdef);
            put(Core.list(list), index, Core.text(name), f);
            f.flags |= flags;
            return 0;
        });
    }

    static int LCFieldlistRemove(LCFieldlist list, int index)
    {
        return Core.run(() -> {
            ListState l = Core.list(list);
            Core.position(index, l.count());
            l.names.remove(index - 1);
            l.fields.remove(index - 1);
            l.sequence++;
            return 0;
        });
    }

    static int LCFieldlistSetName(LCFieldlist list, int index, LCStream name)
    {
        return Core.run(() -> {
            put(Core.list(list), index, Core.text(name), null);
            return 0;
        });
    }

    /** Puts fdef itself at position index (1 to count + 1) under name, the fields from there moving one back. */
    static int LCFieldlistIncludeField(LCFieldlist list, int index, LCField fdef, LCStream name)
    {
        return Core.run(() -> {
            ListState l = Core.list(list);
            FieldState f = field(fdef);
            Core.position(index, l.count() + 1);
            l.add(index - 1, Core.text(name), f);
            return 0;
        });
    }

    static int LCFieldlistGetCount(LCFieldlist list)
    {
        return Core.list(list).count();
    }

    /** The count of values that the fields the list makes hold. */
    static int LCFieldlistGetRecordCount(LCFieldlist list)
    {
        return Core.list(list).records;
    }

    /** A number that changes whenever the list's fields change. */
    static int LCFieldlistGetSequence(LCFieldlist list)
    {
        return Core.list(list).sequence;
    }

    /** Binds fdef to the field of a name (any case), its position into index. */
    static int LCFieldlistLookup(LCFieldlist list, LCStream name, LCField fdef, Integer index)
    {
        return Core.run(() -> {
            ListState l = Core.list(list);
            String n = Core.text(name);
            bind(fdef, l.field(n));
            Core.put(index, l.find(n));
            return 0;
        });
    }

    /** Binds fdef to the field at index; prop gets its name as text in the LCSTREAMFMT format elem. */
    static int LCFieldlistGetField(LCFieldlist list, int index, int elem, LCField fdef, LCStream prop)
    {
        return Core.run(() -> {
            ListState l = Core.list(list);
            Core.position(index, l.count());
            if (prop != null)
                Core.stream(prop).setText(l.names.get(index - 1), elem);
            bind(fdef, l.fields.get(index - 1));
            return 0;
        });
    }

    /** name gets the name of the field at index as text in the LCSTREAMFMT format elem. */
    static int LCFieldlistGetName(LCFieldlist list, int index, int elem, LCStream name)
    {
        return Core.run(() -> {
            ListState l = Core.list(list);
            Core.position(index, l.count());
            Core.stream(name).setText(l.names.get(index - 1), elem);
            return 0;
        });
    }

    /** The byte length of the name of the field at index; 0, with the status set, for a bad index. */
    static int LCFieldlistGetNameLength(LCFieldlist list, int index)
    {
        try {
            ListState l = Core.list(list);
            Core.position(index, l.count());
            return l.names.get(index - 1).getBytes(StandardCharsets.UTF_8).length;
        } catch (Core.Failure f) {
            Core.fail(f);
            return 0;
        }
    }

    /** Starts a listing of the fields whose LCFIELDF flags include all of flags (0: every field). */
    static int LCFieldlistListSetup(LCFieldlist list, int flags)
    {
        ListState l = Core.list(list);
        l.listFlags = flags;
        l.cursor = 0;
        return 0;
    }

    /**
     * LCLIST.FIRST goes to the first field listed, NEXT to the next; fdef is bound to it, index gets
     * its position, size its name's byte length, listState its flags and name its name. Past the
     * last it is END_OF_DATA.
     */
    static int LCFieldlistList(LCFieldlist list, int listFlags, LCField fdef, Integer listState, Integer index,
                               Integer size, LCStream name)
    {
        return Core.run(() -> {
            ListState l = Core.list(list);
            if (l.listFlags == -1)
                throw new Core.Failure(LCFAIL.LIST_SETUP, "list before listSetup");
            if ((listFlags & (LCLIST.FIRST | LCLIST.NEXT)) == 0)
                throw new Core.Failure(LCFAIL.INVALID_FLAGS, "list takes LCLIST.FIRST or NEXT");
            for (int i = (listFlags & LCLIST.FIRST) != 0 ? 0 : l.cursor; i < l.count(); i++) {
                FieldState f = l.fields.get(i);
                if ((f.flags & l.listFlags) == l.listFlags) {
                    String n = l.names.get(i);
                    l.cursor = i + 1;
                    bind(fdef, f);
                    Core.put(index, i + 1);
                    Core.put(size, n.getBytes(StandardCharsets.UTF_8).length);
                    Core.put(listState, f.flags);
                    if (name != null)
                        Core.stream(name).setText(n, LCSTREAMFMT.NATIVE);
                    return 0;
                }
            }
            l.cursor = l.count();
            throw new Core.Failure(LCFAIL.END_OF_DATA, "no more fields to list");
        });
    }

    /** to gets new fields with from's values, and from's names and record count. */
    static int LCFieldlistCopy(LCFieldlist to, LCFieldlist from)
    {
        return Core.run(() -> {
            ListState t = Core.list(to);
            ListState f = other(from);
            List<FieldState> copies = new ArrayList<>();
            for (FieldState field : f.fields)
                copies.add(field.copy());
            fill(t, f.names, copies);
            t.records = f.records;
            return 0;
        });
    }

    /** to gets from's fields themselves, its names and record count. */
    static int LCFieldlistCopyRef(LCFieldlist to, LCFieldlist from)
    {
        return Core.run(() -> {
            ListState t = Core.list(to);
            ListState f = other(from);
            fill(t, f.names, f.fields);
            t.records = f.records;
            return 0;
        });
    }

    /** The list gets the fields of fdef themselves, in order, named after the comma-separated names in the text. */
    static int LCFieldlistMap(LCFieldlist list, LCFieldlist fdef, LCStream names)
    {
        return Core.run(() -> {
            ListState from = other(fdef);
            List<String> n = names(names);
            if (n.size() != from.count())
                throw new Core.Failure(LCFAIL.FIELD_COUNT_MISMATCH, n.size() + " names for " + from.count() + " fields");
            ListState mapped = new ListState();
            for (int i = 0; i < n.size(); i++)
                mapped.add(i, n.get(i), from.fields.get(i));
            fill(Core.list(list), mapped.names, mapped.fields);
            return 0;
        });
    }

    /** The list gets the fields of fdef named in names (comma-separated), named after the matching entries of newNames. */
    static int LCFieldlistMapName(LCFieldlist list, LCFieldlist fdef, LCStream names, LCStream newNames)
    {
        return Core.run(() -> {
            ListState from = other(fdef);
            List<String> n = names(names);
            List<String> renamed = names(newNames);
            if (n.size() != renamed.size())
                throw new Core.Failure(LCFAIL.FIELD_COUNT_MISMATCH, n.size() + " names for " + renamed.size() + " new names");
            ListState mapped = new ListState();
            for (int i = 0; i < n.size(); i++)
                mapped.add(i, renamed.get(i), from.field(n.get(i)));
            fill(Core.list(list), mapped.names, mapped.fields);
            return 0;
        });
    }

    /** Whether a merge for mergeFlags takes a field with these LCFIELDF flags, which must include complexFlags. */
    private static boolean takes(int flags, int mergeFlags, int complexFlags)
    {
        for (int[] purpose : LEAVE_OUT)
            if ((mergeFlags & purpose[0]) != 0 && (flags & purpose[1]) != 0)
                return false;
        if ((mergeFlags & LCMERGEF.KEY) != 0 && (flags & LCFIELDF.KEY) == 0)
            return false;
        return (flags & complexFlags) == complexFlags;
    }

    /**
     * Adds the fields of source that the merge takes (all, or only the virtual ones) to merged,
     * answering those added; a name merged already is left out under MAP_NAME or NAME_LOSS, else DUPLICATE.
     */
    private static List<Integer> merge(ListState merged, ListState source, int mergeFlags, int complexFlags, boolean virtualOnly)
    {
        List<Integer> added = new ArrayList<>();
        for (int i = 0; i < source.count(); i++) {
            FieldState f = source.fields.get(i);
            String name = source.names.get(i);
            if (virtualOnly && f.virtualCode == 0 || !takes(f.flags, mergeFlags, complexFlags))
                continue;
            if (merged.find(name) != 0 && (mergeFlags & (LCMERGEF.MAP_NAME | LCMERGEF.NAME_LOSS)) != 0)
                continue;
            merged.add(merged.count(), name, f);
            added.add(i);
        }
        return added;
    }

    /** merge gets the fields of first, then of second, themselves, as LCMERGEF mergeFlags say. */
    static int LCFieldlistMerge(LCFieldlist merge, LCFieldlist first, LCFieldlist second, int mergeFlags)
    {
        return Core.run(() -> {
            ListState merged = new ListState();
            merge(merged, other(first), mergeFlags, 0, false);
            merge(merged, other(second), mergeFlags, 0, false);
            fill(Core.list(merge), merged.names, merged.fields);
            return 0;
        });
    }

    /**
     * merge gets the fields of real, then those of virtual that have a virtual code, keeping only
     * fields whose flags include complexFlags; listFdef, when given, gets the virtual fields taken.
     */
    static int LCFieldlistMergeVirtual(LCFieldlist merge, LCFieldlist real, LCFieldlist virtual, int mergeFlags,
                                       int complexFlags, LCFieldlist listFdef)
    {
        return Core.run(() -> {
            ListState merged = new ListState();
            ListState v = other(virtual);
            merge(merged, other(real), mergeFlags, complexFlags, false);
            List<Integer> taken = merge(merged, v, mergeFlags, complexFlags, true);
            fill(Core.list(merge), merged.names, merged.fields);
            if (listFdef != null) {
                ListState virtuals = Core.list(listFdef);
                List<String> names = new ArrayList<>();
                List<FieldState> fields = new ArrayList<>();
                for (int i : taken) {
                    names.add(v.names.get(i));
                    fields.add(v.fields.get(i));
                }
                virtuals.clear();
                virtuals.names.addAll(names);
                virtuals.fields.addAll(fields);
            }
            return 0;
        });
    }
}
