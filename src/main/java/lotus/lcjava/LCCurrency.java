/*
 * Holds a native currency value and converts it to and from doubles, ints, strings and streams
 * through LCAPI calls. Integer and double inputs all go through fromFloat. toJavaDouble and
 * toJavaInt both read a double through LCFloatFromCurrency, and toJavaInt then truncates it.
 * String input and output pass through a temporary LCStream that is freed after use. free and
 * freeBuffer unregister the object and release the native value.
 */
package lotus.lcjava;

/**
 * Native currency value. Each constructor creates the native value and adds it to allocatedObjects
 * before it converts the argument, so a failed conversion still leaves it for LCSession.free.
 */
public class LCCurrency
extends LCiFreeableObject
implements SupportsJavaStrings, SupportsJavaIntegers, SupportsJavaDoubles
{

	private int Innards1_;
	private int Innards2_;

	public LCCurrency()
	{
		LCAPI.LCCurrencyCreate(this);
		LCAPI.allocatedObjects.addElement(this);
	}

	public LCCurrency(double jdouble)	throws LCException
	{
		LCAPI.LCCurrencyCreate(this);
		LCAPI.allocatedObjects.addElement(this);
		fromFloat(jdouble);
	}

	public LCCurrency(String jstring) throws LCException
	{
		LCAPI.LCCurrencyCreate(this);
		LCAPI.allocatedObjects.addElement(this);
		fromJavaString(jstring);
	}

	public LCCurrency(LCStream src) throws LCException
	{
		LCAPI.LCCurrencyCreate(this);
		LCAPI.allocatedObjects.addElement(this);
		fromStream(src);
	}

	/**
	 * Stores src1 plus src2 into this value; any nonzero code throws.
	 */
	public final int add(LCCurrency src1, LCCurrency src2)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCCurrencyAdd(this, src1, src2)) != 0)
			throw new LCException(rc, "LCCurrency.add");
		else
			return 0;
	}

	public final int compare(LCCurrency rop, Integer ret)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCCurrencyCompare(this, rop, ret)) != 0)
			throw new LCException(rc, "LCCurrency.compare");
		else
			return 0;
	}

	/**
	 * Declares no LCException, unlike the arithmetic and conversion methods.
	 */
	public final void copy(LCCurrency src) {
		LCAPI.LCCurrencyCopy(this, src);
	}

	/**
	 * Identical to freeBuffer.
	 */
	public final void free() {
		freeBuffer();
	}

	public final void freeBuffer() {
		LCAPI.allocatedObjects.removeElement(this);
		LCAPI.LCCurrencyFree(this);
	}

	public final int fromFloat(double src)
		throws LCException
	{
		int rc;
		if ((rc = LCAPI.LCCurrencyFromFloat(this, src)) != 0) {
			throw new LCException(rc, "LCCurrency.fromFloat");
		}
		else
			return 0;
	}

	public final int fromJavaDouble(double jdouble)
		throws LCException
	{
		fromFloat(jdouble);
		return 0;
	}

	/**
	 * A null Double throws NullPointerException on unboxing before any native call.
	 */
	public final int fromJavaDouble(Double jdouble)
		throws LCException
	{
		fromJavaDouble(jdouble.doubleValue());
		return 0;
	}

	/**
	 * The int widens exactly to a double, so 7 becomes 7.0 before the native float conversion.
	 */
	public final int fromJavaInt(int jint)
		throws LCException
	{
		fromFloat(jint);
		return 0;
	}

	public final int fromJavaInt(Integer jint)
		throws LCException
	{
		fromJavaInt(jint.intValue());
		return 0;
	}

	/**
	 * The finally block frees the temporary stream even when fromStream throws.
	 */
	public final int fromJavaString(String jstring)
		throws LCException
	{
		LCStream tempStr = new LCStream(jstring);
		try {
			fromStream(tempStr);
		} finally {
			tempStr.freeBuffer();
		}
		return 0;
	}

	public final int fromStream(LCStream src)
		throws LCException
	{
		int rc;
		if ((rc = LCAPI.LCCurrencyFromStream(this, src)) !=0 )
			throw new LCException(rc, "LCCurrency.fromStream");
		else
			return 0;
	}

	/**
	 * Stores src1 minus src2 into this value.
	 */
	public final int subtract(LCCurrency src1, LCCurrency src2)
		throws LCException
	{
		int rc;
		if((rc = LCAPI.LCCurrencySubtract(this, src1, src2)) != 0)
			throw new LCException(rc, "LCCurrency.subtract");
		else
			return 0;
	}

	public final double toJavaDouble()
		throws LCException
	{
		Double temp = new Double(0.0);
		int rc;
		if((rc = LCAPI.LCFloatFromCurrency(temp, this)) != 0)
			throw new LCException(rc, "LCCurrency.toJavaDouble");
		else
			return temp.doubleValue();
	}

	/**
	 * The cast truncates toward zero, so 12.75 gives 12 and -12.75 gives -12. Values beyond the
	 * int range become Integer.MAX_VALUE or Integer.MIN_VALUE.
	 */
	public final int toJavaInt()
		throws LCException
	{
		Double temp = new Double(0.0);
		int rc;
		if((rc = LCAPI.LCFloatFromCurrency(temp, this)) != 0)
			throw new LCException(rc, "LCCurrency.toJavaInt");
		else
			return (int)temp.doubleValue();
	}

	/**
	 * Formats the value with LCSTREAMFMT.NATIVE into a temporary stream, copies it out as a Java
	 * string, then frees the stream.
	 */
	public final String toJavaString()
		throws LCException
	{
		LCStream temp = new LCStream(0, 0, 0);
		temp.fromCurrency(this, LCSTREAMFMT.NATIVE);

		String tempString = temp.toJavaString();
		temp.freeBuffer();
		return tempString;
	}
}
