/*
 * Exercises the data calls of a jdbc connection against a PEOPLE table in an in-memory H2
 * database. Before each test the table is created and filled with Ann and Bob. The tests then
 * drop, update, remove and insert records, select with keys, conditions and ordering, run SQL and
 * a procedure, list the catalog and drive transactions. fetchNames drains a result two records at
 * a time and joins the NAME values, so most checks compare a space-separated list of names.
 * Properties such as ORDERNAMES, once set, stay in force for later selects until they are set to a
 * blank.
 */
package lotus.lcjava;

import static lotus.lcjava.Expect.fails;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Silences the warnings for the deprecated Integer and Boolean constructors, used for the holders
 * the calls report through.
 */
@SuppressWarnings("deprecation")
public class LCConnectionDataTest
{
    private LCSession session;
    private LCConnection c;
    /**
     * The two-record list the table was created from; tests reuse it for update, remove and
     * insert, with ID as its key field.
     */
    private LCFieldlist people;

    @Before
    public void twoPeople() throws LCException
    {
        session = new LCSession(0);
        c = LCConnectionTest.connect("data");
        // METADATA names the table that create, insert, select, catalog and drop act on.
        c.setPropertyJavaString(LCTOKEN.METADATA, "PEOPLE");
        people = new LCFieldlist(2, 0);
        LCField id = new LCField(LCTYPE.INT, 2);
        LCField name = new LCField(LCTYPE.TEXT, 2);
        LCField pay = new LCField(LCTYPE.CURRENCY, 2);
        // The KEY flag marks ID as the field that update and remove match records by.
        people.append("ID", LCFIELDF.KEY, id);
        people.append("NAME", 0, name);
        people.append("PAY", 0, pay);
        id.setInt(1, 1);
        id.setInt(2, 2);
        name.setJavaString(1, "Ann");
        name.setJavaString(2, "Bob");
        pay.setCurrency(1, new LCCurrency("0.1"));
        pay.setCurrency(2, new LCCurrency("0.2"));
        // create builds PEOPLE with ID, NAME and PAY in this order, then insert adds record 1
        // (Ann, 0.1) and record 2 (Bob, 0.2).
        c.create(LCOBJECT.METADATA, people);
        c.insert(people, 1, 2);
    }

    /** Frees the connection too, the last to the in-memory database, which goes with it. */
    @After
    public void free()
    {
        session.free();
    }

    /** The names that a select or query made fetchable, in order. */
    private String fetchNames(LCFieldlist result) throws LCException
    {
        LCField name = new LCField();
        Integer count = new Integer(0);
        StringBuffer all = new StringBuffer(), one = new StringBuffer();

        result.lookup("NAME", name, new Integer(0));
        // Each fetch fills up to two records into slots 1 and 2 and sets count; a nonzero return
        // means the data is used up, so the loop drains the whole result.
        while (c.fetch(result, 1, 2, count) == 0)
            for (int i = 1; i <= count.intValue(); i++) {
                // Each call replaces the content of one, so only a single name is appended at a
                // time.
                name.getJavaStringBuffer(i, one, new Boolean(false));
                all.append(one).append(' ');
            }
        // The last fetch reports zero records; trim drops the space left after the final name.
        assertEquals(0, count.intValue());
        return all.toString().trim();
    }

    @Test
    public void createsAndDropsTheMetadataTable() throws LCException
    {
        LCFieldlist columns = new LCFieldlist(4, 0);
        LCField column = new LCField();
        Integer count = new Integer(0);

        // The FIELD catalog lists the metadata table's columns, one record each.
        c.catalog(LCOBJECT.FIELD, columns);
        c.fetch(columns, 1, 4, count);
        // Three columns, the third being PAY, so create keeps the list's field order.
        assertEquals(3, count.intValue());
        columns.lookup("COLUMN_NAME", column, new Integer(0));
        column.valueIndex = 3;
        assertEquals("PAY", column.toJavaString());
        c.drop(LCOBJECT.METADATA);
        // With the table gone, the database itself rejects a second drop, reported as EXTERNAL.
        fails(LCFAIL.EXTERNAL, () -> c.drop(LCOBJECT.METADATA));
    }

    @Test
    public void insertsUpdatesAndRemovesRecords() throws LCException
    {
        LCFieldlist result = new LCFieldlist(2, 0);
        LCField name = new LCField(), pay = new LCField();
        Integer changed = new Integer(0);

        // name now shares the NAME field of people, so setting its second value changes record 2
        // of the list.
        people.lookup("NAME", name, new Integer(0));
        name.setJavaString(2, "Bea");
        // Updates record 2 alone, matched on its key ID 2, renaming Bob to Bea; changed reports
        // one record.
        c.update(people, 2, 1, changed);
        assertEquals(1, changed.intValue());
        // Removes record 1, Ann, leaving Bea as the only row.
        c.remove(people, 1, 1, changed);
        assertEquals(1, changed.intValue());
        c.select(null, 1, result);
        c.fetch(result, 1, 2, changed);
        assertEquals(1, changed.intValue());
        result.lookup("PAY", pay, new Integer(0));
        // PAY comes back with the CURRENCY type it was created with.
        assertEquals(LCTYPE.CURRENCY, pay.getType());
        assertEquals("Bea", fetchNamesAfter(result, name));
    }

    /**
     * Rebinds the given field to the result's NAME field and reads it at its current value index.
     */
    private String fetchNamesAfter(LCFieldlist result, LCField name) throws LCException
    {
        result.lookup("NAME", name, new Integer(0));
        return name.toJavaString();
    }

    @Test
    public void selectsByKeysConditionOrderAndFieldNames() throws LCException
    {
        LCFieldlist keys = new LCFieldlist(1, 0);
        LCField from = new LCField(LCTYPE.INT, 1);
        LCFieldlist result = new LCFieldlist(2, 0);

        // Inserts both records again; the duplicate IDs are accepted, leaving four rows.
        c.insert(people, 1, 2, new Integer(0));
        c.setPropertyJavaString(LCTOKEN.ORDERNAMES, "NAME DESC");
        c.select(null, 1, result);
        // getCount is the number of fields in the result, here all three columns.
        assertEquals(3, result.getCount());
        assertEquals("Bob Bob Ann Ann", fetchNames(result));

        from.setInt(1, 1);
        // KEY_GT makes the key value a lower bound, ID > 1, so only the two Bob rows qualify.
        // FIELDNAMES then narrows the result to NAME, and CONDITION adds PAY > 0.1, which Bob's
        // 0.2 passes.
        keys.append("ID", LCFIELDF.KEY_GT, from);
        c.setPropertyJavaString(LCTOKEN.FIELDNAMES, "NAME");
        c.setPropertyJavaString(LCTOKEN.CONDITION, "PAY > 0.1");
        c.select(keys, 1, result);
        assertEquals(1, result.getCount());
        assertEquals("Bob Bob", fetchNames(result));
        // Once the result is drained, a further fetch returns END_OF_DATA instead of throwing.
        assertEquals(LCFAIL.END_OF_DATA, c.fetch(result, 1, 1));

        for (int token : new int[] { LCTOKEN.FIELDNAMES, LCTOKEN.CONDITION, LCTOKEN.ORDERNAMES })
            c.setPropertyJavaString(token, " ");
        c.select(null, 1, result);
        assertEquals(3, result.getCount());
        assertEquals("Ann Bob Ann Bob", fetchNames(result));
    }

    @Test
    public void executesQueriesAndStatements() throws LCException
    {
        LCFieldlist result = new LCFieldlist(1, 0);
        LCField total = new LCField();
        Integer count = new Integer(0);

        // Comparing the size of allocatedObjects before and after shows that an execute with no
        // result list leaves no object allocated.
        int held = LCAPI.allocatedObjects.size();
        c.execute("UPDATE PEOPLE SET PAY = PAY + 1", null, count);
        assertEquals(held, LCAPI.allocatedObjects.size());
        assertEquals(2, count.intValue());
        c.execute(new LCStream("SELECT SUM(PAY) AS TOTAL FROM PEOPLE"), result);
        c.fetch(result, 1, 1);
        result.lookup("TOTAL", total, new Integer(0));
        // Each PAY rose by 1, so the total is 1.1 + 1.2 = 2.3, an exact currency sum.
        assertEquals("2.3", total.toJavaString());
    }

    @Test
    public void catalogsTheTables() throws LCException
    {
        LCFieldlist tables = new LCFieldlist(5, 0);
        LCField table = new LCField();
        Integer count = new Integer(0);

        // The METADATA catalog lists tables, and PEOPLE is the only one in this database.
        c.catalog(LCOBJECT.METADATA, tables, count);
        c.fetch(tables, 1, 5, count);
        tables.lookup("TABLE_NAME", table, new Integer(0));
        assertEquals(1, count.intValue());
        assertEquals("PEOPLE", table.toJavaString());
    }

    @Test
    public void callsAProcedureWithTheParameterList() throws LCException
    {
        LCFieldlist parameters = new LCFieldlist(1, 0);
        LCField value = new LCField(LCTYPE.INT, 1);
        LCFieldlist returned = new LCFieldlist(1, 0);
        Integer count = new Integer(0);
        LCField result = new LCField();

        // In H2, CREATE ALIAS exposes a static Java method as a database function, here
        // Math.abs(int) as ABS_VALUE.
        c.execute("CREATE ALIAS IF NOT EXISTS ABS_VALUE FOR \"java.lang.Math.abs(int)\"", null);
        c.setPropertyJavaString(LCTOKEN.PROCEDURE, "ABS_VALUE");
        value.setInt(1, -5);
        parameters.append("VALUE", 0, value);
        // call runs the procedure named by PROCEDURE with the parameter list and leaves a result
        // to fetch; its first field holds abs(-5) = 5.
        c.call(returned, 1, parameters, count);
        c.fetch(returned, 1, 1);
        returned.getField(1, result, null);
        assertEquals(5, result.toJavaInt());
    }

    @Test
    public void commitsRollsBackAndClears() throws LCException
    {
        LCFieldlist result = new LCFieldlist(4, 0);

        // COMMIT makes the two setup records permanent, so the ROLLBACK restores them after both
        // are removed.
        c.action(LCACTION.COMMIT);
        c.remove(people, 1, 2);
        c.action(LCACTION.ROLLBACK);
        c.select(null, 1, result);
        assertEquals("Ann Bob", fetchNames(result));
        c.remove(people, 1, 1);
        c.action(LCACTION.RESET);
        c.insert(people, 1, 1);
        c.action(LCACTION.TRUNCATE);
        // The three names expected below show that neither the removal nor the TRUNCATE is in
        // effect once ROLLBACK has run, while the reinserted Ann is.
        c.action(LCACTION.ROLLBACK);
        c.select(null, 1, result);
        assertEquals("Ann Bob Ann", fetchNames(result));
        c.select(null, 1, result);
        // CLEAR discards the pending result of the select, so fetching from it fails with
        // NO_RESULTSET.
        c.action(LCACTION.CLEAR);
        fails(LCFAIL.NO_RESULTSET, () -> c.fetch(result, 1, 1));
    }

    @Test
    public void refusesWhatTheRecordsDoNotAllow() throws LCException
    {
        LCFieldlist noKey = new LCFieldlist(1, 0);
        noKey.append("NAME", 0, new LCField(LCTYPE.TEXT, 1));
        // A list with no KEY field gives update nothing to match records on.
        fails(LCFAIL.INVALID_KEY, () -> c.update(noKey, 1, 1));
        // Records 2 to 3 are asked for, but each field holds only two values.
        fails(LCFAIL.RECORD_COUNT, () -> c.insert(people, 2, 2));
        LCFieldlist nothing = new LCFieldlist(1, 0);
        nothing.append("NAME", LCFIELDF.NO_INSERT, new LCField(LCTYPE.TEXT, 1));
        // With its only field flagged NO_INSERT, the list has nothing left to insert.
        fails(LCFAIL.EMPTY_FIELDLIST, () -> c.insert(nothing, 1, 1));
        fails(LCFAIL.EXTERNAL, () -> c.execute("SELEC nonsense", null));
        // The database's error text, which quotes the statement, becomes the session's status
        // text.
        assertTrue(session.getStatusText(1).contains("SELEC nonsense"));
    }
}
