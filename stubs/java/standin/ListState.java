/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * What an LCFieldlist holds: its fields, in order, by name, the count of records they hold, a
 * sequence that changes with its fields, and where a listing stands.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import lotus.lcjava.LCFAIL;

final class ListState
{
    /** The count of values that the fields the list makes hold. */
    int records = 1;
    final List<String> names = new ArrayList<>();
    final List<FieldState> fields = new ArrayList<>();
    int sequence;
    /** Set by listSetup: the LCFIELDF flags a listed field has; -1 before any setup. */
    int listFlags = -1;
    int cursor;

    int count()
    {
        return fields.size();
    }

    /** The position of a name, ignoring case; 0 when the list has none. */
    int find(String name)
    {
        for (int i = 0; i < names.size(); i++)
            if (names.get(i).equalsIgnoreCase(name))
                return i + 1;
        return 0;
    }

    /** The field of a name; INVALID_FIELDNAME when the list has none. */
    FieldState field(String name)
    {
        int position = find(name);
        if (position == 0)
            throw new Core.Failure(LCFAIL.INVALID_FIELDNAME, "no field named '" + name + "'");
        return fields.get(position - 1);
    }

    /** Puts a field at a place counted from 0; a name missing or already there fails. */
    void add(int at, String name, FieldState field)
    {
        if (name == null || name.isEmpty())
            throw new Core.Failure(LCFAIL.NULL_FIELDNAME, "a field needs a name");
        if (find(name) != 0)
            throw new Core.Failure(LCFAIL.DUPLICATE, "the list has a field named '" + name + "' already");
        names.add(at, name);
        fields.add(at, field);
        sequence++;
    }

    void clear()
    {
        names.clear();
        fields.clear();
        sequence++;
    }
}
