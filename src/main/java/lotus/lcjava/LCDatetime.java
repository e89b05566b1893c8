package lotus.lcjava;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
*
* LCDatetime constructors and methods to perform operations on
* an LCDatetime value, such as construct, store datetime value,
* format, and free.
*
* @see lotus.lcjava.LCiFreeableObject @see lotus.lcjava.LCDatetimeParts
*
*/

public class LCDatetime extends LCiFreeableObject
                        implements SupportsJavaStrings, SupportsJavaDates
{
	/**
	 * Neither field is read or written by the Java code in this class. Each LCAPI call receives
	 * the whole object instead.
	 */
	private int Innards1_;
	private int Innards2_;


	/**
	 * Each constructor calls LCDatetimeCreate first and then adds the object to
	 * LCAPI.allocatedObjects. freeBuffer undoes both in reverse order, so the value stays listed
	 * until free or freeBuffer is called.
	 */
	public LCDatetime()
	{
		LCAPI.LCDatetimeCreate( this );
		LCAPI.allocatedObjects.addElement( this );
	}

	/**
	* Creates an LCDatetime object from a Java string that represents a time.
	*
	* @exception lotus.lcjava.LCException thrown if the Java string cannot be converted
	*
	* @param    s    String of numbers to be used to make a date & time
	*
	*/

	public LCDatetime( String s ) throws LCException
	{
		LCAPI.LCDatetimeCreate( this );
		LCAPI.allocatedObjects.addElement( this );
		fromJavaString( s );            // calls a function from SupportsJavaStrings
	}

	/**
	* Creates an LCDatetime object from a Java date.
	*
	* @exception lotus.lcjava.LCException thrown if the Java date cannot be converted
	*
	* @param    d    Java date to be converted
	*
	*/

	public LCDatetime( Date d ) throws LCException
	{
		LCAPI.LCDatetimeCreate( this );
		LCAPI.allocatedObjects.addElement( this );
		fromJavaDate( d );				 // calls a function from SupportsJavaDates
	}

	/**
	*
	* Create a new LCDatetime value and load an LCStream value into it.
	*
	* @exception lotus.lcjava.LCException thrown if the stream cannot be loaded
	*
	* @param    s     the stream to load
	*
	*/

	public LCDatetime( LCStream s ) throws LCException
	{
		LCAPI.LCDatetimeCreate( this );
		LCAPI.allocatedObjects.addElement( this );
		fromStream( s );
	}


	/**
	*
	* Adjusts an LCDatetime value by a specified amount.
	* An error occurs if the LCDatetime value cannot support
	* the adjustment.
	*
	* @exception lotus.lcjava.LCException thrown if the specified number of parts
	* is greater than datetime's adjustable parts
	*
	* @param    parts    a parts value to add or subtract from datetime
	*
	*/

	public final int adjust( LCDatetimeParts parts ) throws LCException
	{
		// Any nonzero status becomes an LCException tagged with the method name. On success this
		// always returns 0, so the return value carries no information; the other wrappers follow
		// the same pattern.
		int iStatus = LCAPI.LCDatetimeAdjust( this, parts );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.adjust" );

		return 0;
	}


	/**
	*
	* Compares two LCDatetime values.
	*
	* @exception lotus.lcjava.LCException thrown if their sign cannot be determined
	*
	* @param    d     the LCDatetime value to be compared to
	* @param    sign  a Java Integer to store the sign of the comparison;
	*       Initialize value for sign prior to calling this method.
	*
	*/

	public final int compare( LCDatetime d, Integer sign ) throws LCException
	{
		// sign is an Integer object handed straight to the native call. The doc asks callers to
		// give it a value before calling.
		int iStatus = LCAPI.LCDatetimeCompare( this, d, sign );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.compare" );

		return 0;
	}


	/**
	*
	* Copies the value in a LCDatetime object into this LCDatetime value
	*
	* @param    copyme   the LCDatetime object that will be copied
	*
	*/

	public final void copy( LCDatetime copyme )
	{
		LCAPI.LCDatetimeCopy( this, copyme );
	}


	/**
	*
	* Frees memory used by this LCDatetime value
	*
	* @see lotus.lcjava.LCiFreeableObject
	*
	*/

	public final void free()
	{
		// Has the same effect as freeBuffer: the value is unregistered and released.
		freeBuffer();
	}


	/**
	*
	* Frees memory associated LCDatetime value and
	* updates the global list of allocated objects.
	*
	*/

	public final void freeBuffer()
	{
		// Unregister before the native free, so the shared list never holds an object whose native
		// value is already released.
		LCAPI.allocatedObjects.removeElement( this );
		LCAPI.LCDatetimeFree( this );
	}

	/**
	*
	* Converts a Java Date value to an LCDatetime Value.
	*
	* @exception lotus.lcjava.LCException thrown if the LCDatetime value cannot accomodate Date value
	*
	* @param    d    Java date to be converted
	*
	*/



	public final int fromJavaDate( Date d ) throws LCException
	{
		// The Date is written with a 12-hour clock and an AM/PM marker, in the default time zone
		// and locale, and without milliseconds. For example, 14:05:09.250 becomes 02:05:09 PM,
		// dropping the .250.
		SimpleDateFormat myFormat = new SimpleDateFormat("M/d/yyyy hh:mm:ss a");

		fromJavaString(myFormat.format(d));
		return 0;
	}


	/**
	*
	* Creates a LCDatetime from a Java String value.
	*
	* @exception lotus.lcjava.LCException thrown if the Java string cannot be converted to
	*  an LCDatetime
	*
	* @param    s   Java string value to be converted
	*
	* @see lotus.lcjava.LCStream
	*
	*/

	public final int fromJavaString( String s ) throws LCException
	{
		LCStream ls = new LCStream( 0, 0, 0 );          // initialize for Java String
		ls.fromJavaString( s );
		// The temporary stream is freed once fromStream has read it or failed.
		try {
			fromStream( ls );
		} finally {
			ls.freeBuffer();
		}
		return 0;
	}

	/**
	*
	* Loads an LCStream value into the LCDatetime
	*
	* @exception lotus.lcjava.LCException thrown if the stream cannot be loaded
	*
	* @param    s     the stream to load into this LCDatetime
	*
	*/

	public final int fromStream( LCStream s ) throws LCException
	{
		int iStatus = LCAPI.LCDatetimeFromStream( this, s );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.fromStream" );

		return 0;
	}


	/**
	*
	* Gets the difference between 2 datetimes in a number of intervals.
	*
	* @exception lotus.lcjava.LCException thrown if the difference cannot be calculated
	*
	* @param    d     datetime to compare
	* @param    mask  bitmap specifying the parts to be included in the result
	* @param    diff  actual difference between two LCDatetime elements; initialize
	*       value for diff prior to calling this method.
	*
	*/

	public final int getDiff( LCDatetime d, int mask, Integer diff ) throws LCException
	{
		int iStatus = LCAPI.LCDatetimeGetDiff( this, d, mask, diff );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.getDiff" );

		return 0;
	}


	/**
	*
	* Gets the Julian value from this LCDatetime.
	*
	* @return  returns the Julian value from this LCDatetime
	*
	*/

	public final int getJulian()
	{
		// toJavaDate treats -1 here as "no date portion".
		return LCAPI.LCDatetimeGetJulian( this );
	}




	/**
	* Extracts information from an LCDatetime value.
	*
	* @exception lotus.lcjava.LCException thrown if it cannot store all required parts
	*
	* @param    mask  bitmap indicating which parts are to found
	* @param    parts extracted parts to store information
	*
	* @see lotus.lcjava.LCDatetimeParts
	* @see #setParts
	*
	*/


	public final int getParts( int mask, LCDatetimeParts parts ) throws LCException
	{
		int iStatus = LCAPI.LCDatetimeGetParts( this, mask, parts );
		
		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.getParts" );

		return 0;
	}


	/**
	*
	* Gets the tick value from this LCDatetime.
	*
	* @return  returns the tick value from this LCDatetime
	*
	*/

	public final int getTicks()
	{
		// toJavaDate treats -1 here as "no time portion".
		return LCAPI.LCDatetimeGetTicks( this );
	}


	/**
	*
	* Sets this LCDatetime to a constant (special) value.
	*
	* @exception lotus.lcjava.LCException thrown if cannot be set
	*
	* @param    d     special value to set this LCDatetime
	*
	*/


	public final int setConstant( int d )  throws LCException
	{
		int iStatus = LCAPI.LCDatetimeSetConstant( this, d );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.setConstant" );

		return 0;
	}


	/**
	*
	* Sets this LCDatetime to the current date and time.
	*
	* @exception lotus.lcjava.LCException thrown if the current date and time cannot be set
	*
	*/

	public final int setCurrent( ) throws LCException
	{
		int iStatus = LCAPI.LCDatetimeSetCurrent( this );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.setCurrent" );

		return 0;
	}



	/**
	*
	* Sets the julian date portion of the LCDatetime value only.
	*
	* @exception lotus.lcjava.LCException thrown cannot be set exception
	*
	*/


	public final int setJulian( int julian ) throws LCException
	{
		int iStatus = LCAPI.LCDatetimeSetJulian( this, julian );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.setJulian" );

		return 0;
	}


	/**
	*
	* Sets specific date & time parts (titled to distinguish from 'fields' used in LCField objects)
	*  and updates unset portions with defaults.
	*
	* @exception lotus.lcjava.LCException thrown if not all required parts are present
	*
	* @param    dp    parts value
	* @param    mask  bitmap indicating which parts are present
	*
	* @see #getParts
	* @see lotus.lcjava.LCDatetimeParts
	*
	*/

	public final int setParts( LCDatetimeParts dp, int mask ) throws LCException
	{
		int iStatus = LCAPI.LCDatetimeSetParts( this, dp, mask );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.setParts" );

		return 0;
	}


	/**
	*
	* Sets the tick value of this LCDatetime
	*
	* @exception lotus.lcjava.LCException thrown cannot be set exception
	*
	*/

	public final int setTicks( int ticks ) throws LCException
	{
		int iStatus = LCAPI.LCDatetimeSetTicks( this, ticks );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCDatetime.setTicks" );

		return 0;
	}



	/**
	*
	* Translates this LCDatetime value to a Java Date.
	*
	* @exception lotus.lcjava.LCException thrown if it cannot be translated
	*
	*/


	public final Date toJavaDate( ) throws LCException
	{
		Date myDate;
		DateFormat myFormat = null;
		// This text chooses the pattern by its length, and is what is parsed.
		String myString = toJavaString();

		// a julian or tick value of -1 means that portion is absent
		if(getJulian() == LCDTNULL.DATE)
		{
			// Checked first, so a value with both portions absent is also parsed as time only. The
			// resulting Date takes the formatter's default date fields in the default time zone.
			myFormat = new SimpleDateFormat("hh:mm:ss a");
		}
		else if(getTicks() == LCDTNULL.TIME)
		{
			// Date only, so the parsed Date falls at midnight of that day in the default time
			// zone.
			myFormat = new SimpleDateFormat("M/d/yyyy");
		}
		else if (myString.length() > 22)
		{
			// More than 22 characters is taken to mean that a fractional-second part is present.
			// The longest text without one has two-digit month and day, a four-digit year, an
			// eight-character time, two spaces and a two-letter marker: 10 + 1 + 8 + 1 + 2 = 22.
			myFormat = new SimpleDateFormat("M/d/yyyy hh:mm:ss.S a");
			// The two digits after the seconds are hundredths: a 0 after them makes the
			// milliseconds that S reads.
			myString = myString.replaceFirst("(?<=\\.\\d\\d) ", "0 ");
		}
		else
		{
			myFormat = new SimpleDateFormat("M/d/yyyy hh:mm:ss a");
		}

		try
		{
			myDate = myFormat.parse(myString);
		} catch(ParseException e)
		{
			throw new LCException(LCFAIL.INVALID_CONVERT, "LCDatetime.toJavaDate");
		}

		return myDate;
	}


	/**
	*
	* Translates this LCDatetime value to a Java String.
	*
	* @exception lotus.lcjava.LCException thrown if it cannot be translated
	*
	*/

	public final String toJavaString( ) throws LCException
	{
		// Temporary stream; it is released before returning.
		LCStream myStream = new LCStream( 0, 0, 0 );
		myStream.fromDatetime( this, LCSTREAMFMT.NATIVE );
		String s = myStream.toJavaString();
		myStream.freeBuffer();

		return s;
	}
}
