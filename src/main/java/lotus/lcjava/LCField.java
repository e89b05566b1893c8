package lotus.lcjava;

/**
 * An LCField is a reusable container for storing data of various
 * types. By creating fields and reusing them, it can improve
 * overall performance by reducing the number of system calls to
 * allocate and free memory.  This class contains the methods to
 * construct and set block allocations, and the setter and getter
 * methods to set and get data according to LCField types.
 *
 */
public class LCField extends LCiHandle implements SupportsJavaStrings, SupportsJavaIntegers
{
	// valueIndex is set so that useful tests of a single-valued field can
	// be made.  example
	//    myField.fromJavaInt(  myField.toJavaInt() * 2 );
	public int valueIndex = 1;

	/**
	*
	* Constructs an LCField Object.  LCField will be initialized
	* when alloc or open is called.
	*
	*/

	public LCField()
	{
		// Only registers the object. Unlike the two-argument constructor, no native allocation
		// happens here.
		LCAPI.allocatedObjects.addElement( this );
	}


	/**
	*
	* Constructs an LCField Object and prepares it for use.
	*
	* @param    type       the type of field to create
	* @param    valueCount the number of data values or cells the field is initialized to hold
	*
	* @exception lotus.lcjava.LCException is thrown when the type of field cannot be determined.
	*
	*/



	public LCField( int type, int valueCount ) throws LCException
	{
		// Allocation comes before registration, so a failed allocation throws and the object never
		// enters allocatedObjects.
		int iStatus = LCAPI.LCFieldAlloc( this, type, valueCount );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.LCField" );

		LCAPI.allocatedObjects.addElement( this );
	}




	/**
	*
	* Clears the stream associated with the specified LCField's property name.
	*
	* @param    propName  the property name to clear
	*
	* @see #setJavaString
	*
	* @exception lotus.lcjava.LCException is thrown when property name cannot be cleared.
	*
	*/


	public final int clearProperty( String propName ) throws LCException
	{
	  // The property name reaches the native call as an LCStream built from the Java string.
	  LCStream ls = new LCStream( 0, 0, 0 );
	  ls.fromJavaString( propName );
	  int iStatus = LCAPI.LCFieldClearProperty( this, ls );
	  ls.freeBuffer();

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.clearProperty" );

		return 0;
	}


	/**
	*
	* Remove a field's VIRTUAL and VIRTUAL_VALUE flags.
	*
	* @param    valueIndex  the value index to clear the virtual code from
	*
	*/

	public final int clearVirtualCode( int valueIndex )
	{
		// The native status is discarded, so this always returns 0 and never throws.
		LCAPI.LCFieldClearVirtualCode( this, valueIndex );
		return 0;
	}


	/**
	* Compares the values in two LCFields.  Compares portions of the value (up to length) starting
	* at a given value index (valueIndex).
	*
	* @param    valueIndex   the value index of this LCField
	* @param    otherField   the other LCField object to compare this one to
	* @param    otherIndex   the value index of otherField
	* @param    colMask      the collation mask
	* @param    length       the number of characters to compare
	* @param    sign         a result parameter; initialized prior to calling this function
	*
	* @exception lotus.lcjava.LCException is thrown when the sign cannot be determined
	*
	*/


	public final int compare( int valueIndex, LCField otherField,
		int otherIndex, int colMask, int length, Integer sign ) throws LCException
	{
		// sign receives the result and, per the doc, needs a value before the call. length limits
		// how many characters are compared.
		int iStatus = LCAPI.LCFieldCompare( this, valueIndex, otherField,
		otherIndex, colMask, length, sign );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.compare" );

		return 0;
	}


	/**
	*
	* Converts an LCField value from one value index to an LCField value at
	* another value index.
	*
	* @param    srcIndex  the source index
	* @param    dstField  the destination field
	* @param    dstIndex  the target index
	* @param    convMask  the conversion mask
	*
	* @exception lotus.lcjava.LCException is thrown when the value at srcIndex
	*  cannot be converted to a value at dstIndex
	*
	*/

	public final int convert( int srcIndex, LCField dstField,
		int dstIndex, int convMask ) throws LCException
	{
		int iStatus = LCAPI.LCFieldConvert(
			this, srcIndex, dstField, dstIndex, convMask );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.convert" );

		return 0;
	}

	/**
	*
	* Copies an LCField value to this LCField.
	*
	* @param    copyFrom  field value to copy
	*
	* @exception lotus.lcjava.LCException is thrown when original LCField cannot be copied to current
	*
	*/

	public final int copy( LCField copyFrom ) throws LCException
	{
		int iStatus = LCAPI.LCFieldCopy( this, copyFrom );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.copy" );

		return 0;
	}



	/**
	*
	* Frees the memory allocated for this LCField object
	*/

	public final void free()
	{
		// Unregister first, then release the native field, in the same order as
		// LCDatetime.freeBuffer.
		LCAPI.allocatedObjects.removeElement( this );
		LCAPI.LCFieldFree( this );
	}



	// /////////////////////////////////////////////
    // the number methods
    // /////////////////////////////////////////////

	/**
	* Sets this LCField based on a Java integer value
	*
	* @param    jint   the Java integer value
	*
	*/

	public final int fromJavaInt( int jint ) throws LCException
	{
		// Acts on the public valueIndex field, which starts at 1. Changing that field redirects
		// fromJavaInt, fromJavaString, toJavaInt and toJavaString. Methods that take a valueIndex
		// parameter use the parameter instead, and it hides the field.
		return ( setInt( valueIndex, jint ) );
	}

	/**
	* Sets this LCField based on a Java integer Object
	*
	* @param    jint        a Java integer Object
	*
	* @exception lotus.lcjava.LCException is thrown when this LCField cannot be set
	*
	*/


	public final int fromJavaInt( Integer jint ) throws LCException
	{
		// A null Integer throws NullPointerException at intValue, before any native call.
		return ( fromJavaInt( jint.intValue() ) );
	}

	// ////////////////////////////////////////////
    // the string section
    // ////////////////////////////////////////////

	/**
	* Sets this LCField based on a Java String
	*
	* @param    s  a Java String
	*
	*/

	public final int fromJavaString( String s ) throws LCException
	{
		// setStream throws on any nonzero status, so the status returned here is always 0.
		LCStream ls = new LCStream( s );
		try {
			return setStream( valueIndex, ls );
		} finally {
			ls.freeBuffer();
		}
	}

	/**
	*
	* Moves the data in an LCField object to a buffer
	*
	* @param    valueIndex   the specified value index
	* @param    buffer       the buffer
	* @param    bufferSize   the size of the buffer
	*
	* @exception lotus.lcjava.LCException thrown when buffer cannot be created
	*
	*/

	public final int getBuffer( int valueIndex, int buffer, int bufferSize ) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetBuffer( this, valueIndex, buffer, bufferSize );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getBuffer" );

		return 0;
	}




	public final int getCurrency( int valueIndex, LCCurrency c, Boolean bIsNull ) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetCurrency( this, valueIndex, c, bIsNull );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getCurrency" );

		return 0;
	}


	public final int getDatetime( int valueIndex, LCDatetime d, Boolean bIsNull ) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetDatetime( this, valueIndex, d, bIsNull );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getDatetime" );

		return 0;
	}


	public final int getFlags()
	{
		return LCAPI.LCFieldGetFlags( this );
	}


	public final int getFloat( int valueIndex, Double d, Boolean bIsNull ) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetFloat( this, valueIndex, d, bIsNull );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getFloat" );

		return 0;
	}


	public final int getFormatDatetime(Integer format, Integer formatEx) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetFormatDatetime(this, format, formatEx);

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getFormatDatetime" );

		return 0;
	}
	
	public final int getFormatNumber(Integer type, Integer format, Integer precision,
								   Integer scale) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetFormatNumber(this, type, format, precision, scale);

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getFormatNumber" );

		return 0;
	}

	public final int getFormatStream(Integer type, Integer format, Integer precision ) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetFormatStream(this, type, format, precision);

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getFormatStream" );

		return 0;
	}

	/**
	 * As with the other getters, the Integer and Boolean arguments go straight to the native call,
	 * and any nonzero status is thrown.
	 */
	public final int getInt( int valueIndex, Integer iGet, Boolean bIsNull ) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetInt( this, valueIndex, iGet, bIsNull );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getInt" );

		return 0;
	}

    // ////////////////////////
	// 	getJavaStringBuffer
	// ////////////////////////
	/**
	* Obtains the string in a StringBuffer from an LCField object.
	*
	* @param    valueIndex the index value
	* @param    sb        the StringBuffer to store the LCField contents
	* @param    bIsNull   a pointer to a Boolean indicating if the string is null
	*
	* @exception lotus.lcjava.LCException is thrown when a string cannot be acquired
	*
	*/


	public final int getJavaStringBuffer(  int valueIndex, StringBuffer sb, Boolean bIsNull ) throws LCException
	{
		// The stream is filled and freed before the status is checked, so it is released on
		// failure too.
		LCStream lsFctnValue = new LCStream();

		int iStatus = LCAPI.LCFieldGetStream( this, valueIndex, LCSTREAMFMT.NATIVE, lsFctnValue, bIsNull );

		// A null sb is allowed and simply skips the copy. Otherwise sb is cleared and refilled,
		// even when the status is nonzero.
		if ( sb != null )
		{
			sb.setLength(0);
			sb.append( lsFctnValue.toJavaString() );
		}

		lsFctnValue.freeBuffer();

		// The exception names LCField.getStream, the native call that was used, rather than this
		// method.
		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getStream" );

		return 0;
	}


	public final int getNumeric( int valueIndex, LCNumeric n, Boolean bIsNull ) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetNumeric( this, valueIndex, n, bIsNull );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getNumeric" );

		return 0;
	}


	public final int getStream( int valueIndex, int format, LCStream s, Boolean bIsNull ) throws LCException
	{
		int iStatus = LCAPI.LCFieldGetStream( this, valueIndex, format, s, bIsNull );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.getStream" );

		return 0;
	}

	/**
	*
	* Obtains the type of LCField value.
	*
	*/

	public final int getType()
	{
		return LCAPI.LCFieldGetType( this );
	}


	public final int getTypeSize()
	{
		return LCAPI.LCFieldGetTypeSize( this );
	}


	public final int getValueCount()
	{
		return LCAPI.LCFieldGetValueCount( this );
	}


	public final boolean isNull( int valueIndex )
	{
		return LCAPI.LCFieldIsNull( this, valueIndex );
	}


	public final int setCurrency( int valueIndex, LCCurrency c ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetCurrency( this, valueIndex, c );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setCurrency" );

		return 0;
	}


	public final int setDatetime( int valueIndex, LCDatetime d ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetDatetime( this, valueIndex, d );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setDatetime" );

		return 0;
	}


	public final int setFlags( int flags ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetFlags( this, flags );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setFlags" );

		return 0;
	}


	/**
	* Sets the value of this LCField object to a Java double value.
	*
	* @param    valueIndex   specified value index
	* @param    val          the value to set
	*
	* @exception lotus.lcjava.LCException thrown when value cannot be set
	*
	* @see LCField#setJavaString
	*
	*/


	public final int setFloat( int valueIndex, double val ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetFloat( this, valueIndex, val );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setFloat" );

		return 0;
	}


	public final int setFormatDatetime( int format, int formatEx ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetFormatDatetime( this, format, formatEx );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setFormatDatetime" );

		return 0;
	}


	public final int setFormatNumber( int type, int format, int precision, int scale ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetFormatNumber( this, type, format, precision, scale );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setFormatNumber" );

		return 0;
	}


	public final int setFormatStream( int type, int format, int precision ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetFormatStream( this, type, format, precision );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setFormatStream" );

		return 0;
	}


	public final int setInt( int valueIndex, int value ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetInt( this, valueIndex, value );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setInt" );

		return 0;
	}


	public final int setJavaString( int valueIndex, String val ) throws LCException
	{
		// The stream is freed before the status check, so it is released whether or not the set
		// succeeds.
		LCStream ls = new LCStream( val );
		int iStatus = LCAPI.LCFieldSetStream( this, valueIndex, ls );
		ls.freeBuffer();

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setJavaString" );

		return 0;
	}


	/**
	*
	* Sets this LCField to null
	*
	* @param    valueIndex  a data value or cell index
	* @param    useFlag     false to set to non-null
	*
	* @exception lotus.lcjava.LCException thrown when this LCField cannot be set
	*
	*/

	public final int setNull( int valueIndex, boolean useFlag ) throws LCException
	{
		// Per the doc, useFlag true marks the value as null and false clears that mark.
		int iStatus = LCAPI.LCFieldSetNull( this, valueIndex, useFlag );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setNull" );

		return 0;
	}


	public final int setNumeric( int valueIndex, LCNumeric val ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetNumeric( this, valueIndex, val );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setNumeric" );

		return 0;
	}


	public final int setStream( int valueIndex, LCStream s ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetStream( this, valueIndex, s );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setStream" );

		return 0;
	}


	/**
	* Configures the LCField as a virtual field.
	*
	* @param    valueIndex  the value index used to set the virtual code
	*
	* @exception lotus.lcjava.LCException thrown when the subbing relationship between the data
	*  value or cell and the virtual code for the LCField cannot be established
	*
	*/

	public final int setVirtualCode( int valueIndex ) throws LCException
	{
		int iStatus = LCAPI.LCFieldSetVirtualCode( this, valueIndex );

		if ( iStatus != 0 )
			throw new LCException( iStatus, "LCField.setVirtualCode" );

		return 0;
	}


	// ////////////////////////
	// 	toJavaInt
	// ////////////////////////
	/**
	* Returns a Java int
	*/

	public final int toJavaInt() throws LCException
	{
		Boolean bIsNull = new Boolean(false);
		Integer iFctnValue = new Integer(0);

		getInt( valueIndex, iFctnValue, bIsNull );

		// A null value returns 0, the same as a stored zero. Call isNull(valueIndex) to tell the
		// two apart.
		if ( bIsNull )
			return 0;
		else
			return ( iFctnValue );
	}

    // ////////////////////////
	// 	toJavaString
    // ////////////////////////
	// fetches as much of the string as possible; a null value
	// yields an empty string.

	public final String toJavaString() throws LCException
	{
		LCStream ls = new LCStream( 0, 0, 0 );
		Boolean bIsNull = new Boolean(false);
		try {
			getStream( valueIndex, LCSTREAMFMT.NATIVE, ls, bIsNull );
		} catch ( LCException e ) {
			ls.freeBuffer( );
			throw e;
		}
	    String s = null;
		if ( !bIsNull.booleanValue() )
			s = ls.toJavaString();
		// Covers both a null field value and a stream that yields null, so callers always get a
		// non-null String.
		if ( s == null )
			s = new String( );	// empty string
		// Freed only after the text has been copied out into s.
		ls.freeBuffer( );
		return s;
	}
}
