/*
 * Wraps a native connection handle. Most methods pass `this` to a static LCAPI call, throw an
 * LCException tagged with the method name when the code is nonzero, and otherwise return 0. There
 * are exceptions to that rule: fetch and listProperty return END_OF_DATA, and getPropertyBoolean
 * and the log methods return the native result without throwing. The two argument constructors
 * allocate the native connection and register the object in LCAPI.allocatedObjects, while free
 * unregisters it, disconnects if connected and releases the handle. The isConnectioned flag is
 * shared by connection, copy, disconnect and free.
 */
package lotus.lcjava;

import java.util.Date;

/**
 * The Java-typed property helpers (booleans, dates, strings, string buffers) are built on the
 * LC-typed getProperty and setProperty overloads below.
 */
public class LCConnection
extends LCiHandle
implements SupportsJavaProperties
{

	/**
	 * True only after connection() succeeds, and cleared by disconnect(). The no-argument
	 * constructor leaves it at Java's default false.
	 */
	private boolean isConnectioned;

	/**
	 * Registers the object in allocatedObjects without any native allocation call.
	 */
	public LCConnection()
	{
		LCAPI.allocatedObjects.addElement(this);
	}

	/**
	 * Copies connectString into a temporary stream and allocates the native connection of the
	 * given type. It frees the stream before testing rc, so the buffer is released on failure as
	 * well. The object joins allocatedObjects only when allocation returned 0.
	 */
	public LCConnection(String connectString, int type)
		throws LCException
	{
		isConnectioned = false;
		LCStream cs = new LCStream(0, 0, 0);
		cs.fromJavaString(connectString);
		int rc = LCAPI.LCConnectionAlloc(this, cs, type);
		cs.freeBuffer();
		if(rc != 0)
			throw new LCException(rc, "LCConnection.LCConnection");
		LCAPI.allocatedObjects.addElement(this);
	}

	/**
	 * Same as the String constructor, but the caller's stream is used directly and is not freed
	 * here.
	 */
	public LCConnection(LCStream cs, int type)
		throws LCException
	{
		isConnectioned = false;
		int rc = LCAPI.LCConnectionAlloc(this, cs, type);
		if(rc != 0)
			throw new LCException(rc, "LCConnection.LCConnection");
		LCAPI.allocatedObjects.addElement(this);
	}

	public final int action(int type)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionAction(this, type)) != 0)
			throw new LCException(rc, "LCConnection.action");
		else
			return 0;
	}

	/**
	 * Both field lists and retLength go straight to the native call. Any nonzero code throws.
	 */
	public final int call(LCFieldlist retFlds, int options, LCFieldlist paramFlds, Integer retLength)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionCall(this, retFlds, options, paramFlds, retLength)) != 0)
			throw new LCException(rc, "LCConnection.call");
		else
			return 0;
	}

	/**
	 * Passes a new Integer(0) as the count, which the caller holds no reference to and so can
	 * never read.
	 */
	public final int catalog(int type, LCFieldlist flds)
		throws LCException
	{
		return catalog(type, flds, new Integer(0));
	}

	public final int catalog(int type, LCFieldlist flds, Integer count)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionCatalog(this, type, flds, count)) != 0)
			throw new LCException(rc, "LCConnection.catalog");
		else
			return 0;
	}

	/**
	 * Returns 0 at once when already connected, so repeated calls make only one native connect.
	 * The flag is set only after the native call returned 0; a failure throws and leaves it false.
	 */
	public final int connection()
		throws LCException
	{
		if(isConnectioned) return 0;
		int rc = LCAPI.LCConnectionConnection(this);
		if(rc != 0)
			throw new LCException(rc, "LCConnection.connection");
		isConnectioned = true;
		return 0;
	}

	/**
	 * When this connection is already connected, it returns 0 without calling the native copy from
	 * src.
	 */
	public final int copy(LCConnection src)
		throws LCException
	{
		if (isConnectioned) return 0;
		int rc;
		if((rc = LCAPI.LCConnectionCopy(this,src)) != 0)
			throw new LCException(rc, "LCConnection.copy");
		else
			return 0;
	}

	public final int create(int type, LCFieldlist flds)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionCreate(this, type, flds)) != 0)
			throw new LCException(rc, "LCConnection.create");
		else
			return 0;
	}

	/**
	 * Declares no exception; the native disconnect's result is ignored. Clearing the flag makes a
	 * second call a no-op, and free() relies on that.
	 */
	public final int disconnect()
	{
		if(isConnectioned) {
			LCAPI.LCConnectionDisconnect(this);
			isConnectioned = false;
		}
		return 0;
	}

	public final int drop(int type)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionDrop(this, type)) != 0)
			throw new LCException(rc, "LCConnection.drop");
		else
			return 0;
	}

	/**
	 * Wraps str in a temporary stream for the LCStream overload. The finally block frees that
	 * stream whether execute returns or throws.
	 */
	public final int execute(String str, LCFieldlist flds)
		throws LCException
	{
		return execute(str, flds,new Integer(0));
	}

	public final int execute(String str, LCFieldlist flds, Integer count)
		throws LCException
	{
		int rc;
		LCStream cs = new LCStream(0, 0, 0);
		cs.fromJavaString(str);
		try {
			rc = execute(cs, flds, count);
		} finally {
			cs.freeBuffer();
		}
		return rc;
	}

	public final int execute(LCStream cs, LCFieldlist flds)
		throws LCException
	{
		return execute(cs, flds, new Integer(0));
	}

	public final int execute(LCStream cs, LCFieldlist flds, Integer count)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionExecute(this, cs, flds, count)) != 0)
			throw new LCException(rc, "LCConnection.execute");
		else
			return 0;
	}

	/**
	 * Supplies a throwaway retCount, so the count reported by the native call is unreachable. An
	 * END_OF_DATA result is still returned, as in the four-argument form.
	 */
	public final int fetch(LCFieldlist flds, int posn, int count)
		throws LCException
	{
		return fetch(flds, posn, count, new Integer(0));
	}

	public final int fetch(LCFieldlist flds, int posn, int count, Integer retCount)
		throws LCException
	{
		int rc;
		// A result of END_OF_DATA is returned instead of thrown, so callers must test the return value
		// as well as catch exceptions. Every other nonzero code throws.
		if((rc = LCAPI.LCConnectionFetch(this, flds, posn, count, retCount)) != 0 && rc != LCFAIL.END_OF_DATA)
			throw new LCException(rc, "LCConnection.fetch");
		else
			return rc;
	}

	/**
	 * Unregisters first, then calls disconnect() only while connected, then frees the native
	 * handle.
	 */
	public final void free()
	{
		LCAPI.allocatedObjects.removeElement(this);
		if(isConnectioned) disconnect();
		LCAPI.LCConnectionFree(this);
	}

	/**
	 * The level argument is passed straight through; getPropertyJavaStringBuffer uses 65535.
	 */
	public final int getProperty(int prop, int level, LCStream pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionGetPropertyStream(this, prop, level, pVal)) != 0)
			throw new LCException(rc, "LCConnection.getProperty(LCStream)");
		else
			return 0;
	}

	/**
	 * Every getProperty overload picks the native getter that matches pVal's declared type; here a
	 * Double selects the float getter.
	 */
	public final int getProperty(int prop, Double pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionGetPropertyFloat(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.getProperty(LCFloat)");
		else
			return 0;
	}

	public final int getProperty(int prop, Integer pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionGetPropertyInt(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.getProperty(Integer)");
		else
			return 0;
	}

	public final int getProperty(int prop, LCCurrency pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionGetPropertyCurrency(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.getProperty(LCCurrency)");
		else
			return 0;
	}

	public final int getProperty(int prop, LCDatetime pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionGetPropertyDatetime(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.getProperty(LCDatetime)");
		else
			return 0;
	}

	public final int getProperty(int prop, LCField pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionGetProperty(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.getProperty(LCField)");
		else
			return 0;
	}

	public final int getProperty(int prop, LCNumeric pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionGetPropertyNumeric(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.getProperty(LCNumeric)");
		else
			return 0;
	}

	/**
	 * Declares no LCException. The native boolean getter receives defValue, and its result is
	 * returned unchanged.
	 */
	public final boolean getPropertyBoolean(int prop, boolean defValue)
	{
		return LCAPI.LCConnectionGetPropertyBoolean(this, prop, defValue);
	}

	/**
	 * Reads the property into a fresh LCDatetime through the LCDatetime getProperty, so a read
	 * failure throws before pVal is touched. pVal then receives the value's millisecond time
	 * through setTime. A null pVal still performs the read but keeps nothing.
	 */
	public final int getPropertyJavaDate(int prop, Date pVal)
		throws LCException
	{
		LCDatetime value = new LCDatetime();
		getProperty(prop, value);
		LCDatetimeParts parts = new LCDatetimeParts();
		value.getParts(LCPARTSF.LOCAL, parts);
		if(pVal!=null)
			pVal.setTime(value.toJavaDate().getTime());
		return 0;
	}

	/**
	 * Reads at level 65535 into a temporary stream and replaces sb's contents with its text. A
	 * null sb still performs the read; the stream is freed on both paths.
	 */
	public final int getPropertyJavaStringBuffer(int prop, StringBuffer sb)
		throws LCException
	{
		LCStream cs = new LCStream(0, 0, 0);
		// An LCException from this read frees cs and propagates before sb is touched.
		try {
			getProperty(prop, 65535, cs);
		} catch (LCException e) {
			cs.freeBuffer();
			throw e;
		}
		if(sb!=null) {
			// Clearing first makes sb hold only this property's text rather than appending to
			// earlier contents.
			sb.setLength(0);
			sb.append(cs.toJavaString());
		}
		cs.freeBuffer();
		return 0;
	}

	/**
	 * Passes a throwaway retPosn, so the position reported back by the native insert is
	 * unreachable.
	 */
	public final int insert(LCFieldlist flds, int position, int count)
		throws LCException
	{
		return insert(flds, position, count, new Integer(0));
	}

	public final int insert(LCFieldlist flds, int position, int count, Integer retPosn)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionInsert(this, flds, position, count, retPosn)) != 0)
			throw new LCException(rc, "LCConnection.insert");
		else
			return 0;
	}

	/**
	 * Fills items from the stream before rc is checked, so items is rewritten even when the call
	 * then throws. The stream this method created is freed before any throw.
	 */
	public final int listProperty(int prop, Integer startLevel, Integer levelsToReturn, Integer retLevelCount, StringBuffer items)
		throws LCException
	{
		LCStream cs = new LCStream();
		int rc;
		rc = LCAPI.LCConnectionListProperty(this, prop, startLevel, levelsToReturn, retLevelCount, cs);
		if(items!=null) {
			items.setLength(0);
			items.append(cs.toJavaString());
		}
		cs.freeBuffer();
		// As in fetch, END_OF_DATA is returned rather than thrown; other nonzero codes throw.
		if(rc != 0 && rc != LCFAIL.END_OF_DATA)
			throw new LCException(rc, "LCConnection.listProperty");
		else
			return rc;
	}

	/**
	 * The caller owns the items stream; this overload neither frees it nor reads its text. It
	 * follows the same END_OF_DATA rule as the StringBuffer form.
	 */
	public final int listProperty(int prop, Integer startLevel, Integer levelsToReturn, Integer retLevelCount, LCStream items)
		throws LCException
	{
		int rc;
		rc = LCAPI.LCConnectionListProperty(this, prop, startLevel, levelsToReturn, retLevelCount, items);
		if (rc != 0 && rc != LCFAIL.END_OF_DATA)
			throw new LCException(rc, "LCConnection.listProperty");
		else
			return rc;
	}

	/**
	 * Returns the native log result directly and never throws.
	 */
	public final int log(int severity)
	{
		return LCAPI.LCConnectionLog(this, severity);
	}

	/**
	 * Passes err's LC error code into the severity parameter of the native log call.
	 */
	public final int log(LCException err)
	{
		return LCAPI.LCConnectionLog(this, err.getLCErrorCode());
	}

	/**
	 * Wraps each of the three strings in its own temporary stream and frees all three after the
	 * native call. The native code is returned unchanged.
	 */
	public final int logEx(int severity, int major, int minor, int options, String exArg, String source, String bPath)
	{
		LCStream cs1 = new LCStream(exArg);
		LCStream cs2 = new LCStream(source);
		LCStream cs3 = new LCStream(bPath);
		int rc = LCAPI.LCConnectionLogEx(this, severity, major, minor, options, cs1, cs2, cs3);
		cs1.freeBuffer();
		cs2.freeBuffer();
		cs3.freeBuffer();
		return rc;
	}

	/**
	 * The caller keeps ownership of the three streams; nothing is freed here.
	 */
	public final int logEx(int severity, int major, int minor, int options, LCStream exArg, LCStream source, LCStream bPath)
	{
		return LCAPI.LCConnectionLogEx(this, severity, major, minor, options, exArg, source, bPath);
	}

	/**
	 * Same as the String logEx above, except err's LC error code takes the place of severity.
	 */
	public final int logEx( LCException err, int major, int minor, int options, String exArg, String source, String bPath)
	{
		LCStream cs1 = new LCStream(exArg);
		LCStream cs2 = new LCStream(source);
		LCStream cs3 = new LCStream(bPath);
		int rc = LCAPI.LCConnectionLogEx(this, err.getLCErrorCode(), major, minor, options, cs1, cs2, cs3);
		cs1.freeBuffer();
		cs2.freeBuffer();
		cs3.freeBuffer();
		return rc;
	}

	public final int logEx(LCException err, int major, int minor, int options, LCStream exArg, LCStream source, LCStream bPath)
	{
		return LCAPI.LCConnectionLogEx(this, err.getLCErrorCode(), major, minor, options, exArg, source, bPath);
	}

	/**
	 * Wraps exArg in a temporary stream, logs it with grCnt, frees the stream and returns the
	 * native code without throwing.
	 */
	public final int logJavaString(int severity, String exArg, int grCnt)
	{
		LCStream cs = new LCStream(exArg);
		int rc = LCAPI.LCConnectionLogStream(this, severity, cs, grCnt);
		cs.freeBuffer();
		return rc;
	}

	/**
	 * Creates four temporary streams in argument order (exArg, path, sTrace, bPath) and frees all
	 * four after the call.
	 */
	public final int logJavaStringEx(int severity, String exArg, int major, int minor, int options, int pathType, String path, String sTrace, String bPath)
	{
		LCStream cs1 = new LCStream(exArg);
		LCStream cs2 = new LCStream(path);
		LCStream cs3 = new LCStream(sTrace);
		LCStream cs4 = new LCStream(bPath);
		int rc = LCAPI.LCConnectionLogStreamEx(this, severity, cs1, major, minor, options, pathType, cs2, cs3, cs4);
		cs1.freeBuffer();
		cs2.freeBuffer();
		cs3.freeBuffer();
		cs4.freeBuffer();
		return rc;
	}

	public final int logStream(int severity, LCStream exArg, int grCnt)
	{
		return LCAPI.LCConnectionLogStream(this, severity, exArg, grCnt);
	}

	public final int logStreamEx(int severity, LCStream exArg, int major, int minor, int options, int pathType, LCStream path, LCStream sTrace, LCStream bPath)
	{
		return LCAPI.LCConnectionLogStreamEx(this, severity, exArg, major, minor, options, pathType, path, sTrace, bPath);
	}

	/**
	 * Passes a throwaway retPosn, so any position the native remove reports is discarded.
	 */
	public final int remove(LCFieldlist flds, int position, int count)
		throws LCException
	{
		return remove(flds, position, count, new Integer(0));
	}

	public final int remove(LCFieldlist flds, int position, int count, Integer retPosn)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionRemove(this, flds, position, count, retPosn)) != 0)
			throw new LCException(rc, "LCConnection.remove");
		else
			return 0;
	}

	/**
	 * condList, grpCnt and retList pass through unchanged; the count argument is a new Integer(0)
	 * the caller never sees.
	 */
	public final int select(LCFieldlist condList, int grpCnt, LCFieldlist retList)
		throws LCException
	{
		return select(condList, grpCnt, retList, new Integer(0));
	}

	public final int select(LCFieldlist condList, int grpCnt, LCFieldlist retList, Integer pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionSelect(this, condList, grpCnt, retList, pVal)) != 0)
			throw new LCException(rc, "LCConnection.select");
		else
			return 0;
	}

	/**
	 * Each setProperty overload picks the native setter by pVal's type; a primitive double goes to
	 * the float setter.
	 */
	public final int setProperty(int prop, double pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionSetPropertyFloat(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.setProperty(LCFloat)");
		else
			return 0;
	}

	public final int setProperty(int prop, int pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionSetPropertyInt(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.setProperty(int)");
		else
			return 0;
	}

	public final int setProperty(int prop, LCCurrency pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionSetPropertyCurrency(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.setProperty(LCCurrency)");
		else
			return 0;
	}

	public final int setProperty(int prop, LCDatetime pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionSetPropertyDatetime(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.setProperty(LCDatetime)");
		else
			return 0;
	}

	public final int setProperty(int prop, LCField pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionSetProperty(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.setProperty(LCField)");
		else
			return 0;
	}

	public final int setProperty(int prop, LCNumeric pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionSetPropertyNumeric(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.setProperty(LCNumeric)");
		else
			return 0;
	}

	public final int setProperty(int prop, LCStream pVal)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionSetPropertyStream(this, prop, pVal)) != 0)
			throw new LCException(rc, "LCConnection.setProperty(LCStream)");
		else
			return 0;
	}

	/**
	 * Maps true to 1 and false to 0 and stores the result through the native int setter. A null
	 * Boolean throws NullPointerException from booleanValue() before any native call.
	 */
	public final int setPropertyJavaBoolean(int prop, Boolean pVal)
		throws LCException
	{
		int rc = LCAPI.LCConnectionSetPropertyInt(this, prop, pVal.booleanValue()?1:0);
		if(rc != 0)
			throw new LCException(rc, "LCConnection.setPropertyBoolean");
		else
			return 0;
	}

	/**
	 * The primitive form of the same 1/0 mapping through the int setter.
	 */
	public final int setPropertyJavaBoolean(int prop, boolean pVal)
		throws LCException
	{
		int rc = LCAPI.LCConnectionSetPropertyInt(this, prop, pVal?1:0);
		if(rc != 0)
			throw new LCException(rc, "LCConnection.setPropertyBoolean");
		else
			return 0;
	}

	/**
	 * Converts pVal to a new LCDatetime and stores it through the LCDatetime setter, whose
	 * LCException propagates.
	 */
	public final int setPropertyJavaDate(int prop, Date pVal)
		throws LCException
	{
		setProperty(prop, new LCDatetime(pVal));
		return 0;
	}

	public final int setPropertyJavaString(int prop, String pVal)
		throws LCException
	{
		LCStream cs = new LCStream(0, 0, 0);
		// The text is converted to a stream for the LCStream overload, and the stream is freed
		// after that call returns or throws.
		cs.fromJavaString(pVal);
		try {
			setProperty(prop, cs);
		} finally {
			cs.freeBuffer();
		}
		return 0;
	}

	/**
	 * Passes a throwaway retPosn, so any position the native update reports is discarded.
	 */
	public final int update(LCFieldlist flds, int position, int count)
		throws LCException
	{
		return update(flds, position, count, new Integer(0));
	}

	public final int update(LCFieldlist flds, int position, int count, Integer retPosn)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCConnectionUpdate(this, flds, position, count, retPosn)) != 0)
			throw new LCException(rc, "LCConnection.update");
		else
			return 0;
	}
}
