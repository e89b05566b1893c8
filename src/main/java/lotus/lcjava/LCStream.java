package lotus.lcjava;

import java.io.ByteArrayOutputStream;

/**
 * LCStream objects hold a variable-length sequence of bytes.   LCStream<br>
 * objects are used by LC Java components to hold strings and other<br>
 * arbitrary-length data.
 * 
 */
public class LCStream extends LCiFreeableObject
    implements SupportsJavaStrings,
               SupportsJavaBooleans,
               SupportsJavaIntegers,
               SupportsJavaDoubles,
               SupportsJavaDates
{

    /**
     * These fields are used internally by the LC Java driver--do not modify them.
     */
    private int ptr_;
    private int Innards1_;
    private int Innards2_;
    private int Innards3_;
    private int Innards4_;
    private int Innards5_;

    /**
     * Empty-initializes this LCStream object.   
     */
    public LCStream ()
    {
        // Every constructor creates the native stream first and then registers this object in
        // LCAPI.allocatedObjects, where it stays until freeBuffer or free removes it.
        LCAPI.LCStreamCreate(this,LCTYPE.INVALID, 0,0);
        LCAPI.allocatedObjects.addElement(this);
    }
    
    /**
     * Initializes a new LCStream object from a Java <B>double</B>.
     * 
     * @param value the value to assign to the new object.
     * @throws LCException if the assignment fails.
     */
    public LCStream (double value) throws LCException
    {
        LCAPI.LCStreamCreate(this,LCTYPE.INVALID, 0,0);
        LCAPI.allocatedObjects.addElement(this);
        // NATIVE is the same dest_type that every conversion wrapper in this class passes.
        this.fromFloat(value,LCSTREAMFMT.NATIVE);
    }
    
    /**
     * Creates a new LCStream object of a specific buffer size and
     * internal type
     * 
     * @param bufferType The new stream's internal type (LCTYPE)
     * @param bufferSize The new stream's internal buffer size
     * @param flags The flags to bind to the new stream (see LCSTREAMF)
     */
    public LCStream (int bufferType, int bufferSize, int flags)
    {
        // Type, size and flags go straight to LCStreamCreate, and unlike the other constructors no
        // value is assigned afterwards.
        LCAPI.LCStreamCreate(this, bufferType, bufferSize, flags);
        LCAPI.allocatedObjects.addElement(this);
    }
    
    
    /**
     * Initializes a new LCStream object from a Java <B>String</B>.
     * 
     * @param Text the value to assign to the new object.
     */
    public LCStream (String Text)
    {
        LCAPI.LCStreamCreate(this,LCTYPE.INVALID, 0,0);
        LCAPI.allocatedObjects.addElement(this);
        // fromJavaString ignores the native status, so this constructor never throws even if the
        // assignment fails.
        this.fromJavaString(Text);
    }
    
    /**
     * Initializes a new LCStream object from a LCCurrency object.
     * 
     * @param Currency the value to assign to the new object.
     * @throws LCException if the assignment fails.
     */
    public LCStream (LCCurrency Currency) throws LCException
    {
        LCAPI.LCStreamCreate(this,LCTYPE.INVALID, 0,0);
        LCAPI.allocatedObjects.addElement(this);
        this.fromCurrency(Currency,LCSTREAMFMT.NATIVE);
    }
    
    /**
     * Initializes a new LCStream object from a LCDatetime object.
     * 
     * @param Datetime the value to assign to the new object.
     * @throws LCException if the assignment fails.
     */
    public LCStream (LCDatetime Datetime) throws LCException
    {
        LCAPI.LCStreamCreate(this,LCTYPE.INVALID, 0,0);
        LCAPI.allocatedObjects.addElement(this);
        this.fromDatetime(Datetime,LCSTREAMFMT.NATIVE);
    }
    
    /**
     * Initializes a new LCStream object from a LCNumeric object.
     * 
     * @param Numeric the value to assign to the new object.
     * @throws LCException if the assignment fails.
     */
    public LCStream (LCNumeric Numeric) throws LCException
    {
        LCAPI.LCStreamCreate(this,LCTYPE.INVALID, 0,0);
        LCAPI.allocatedObjects.addElement(this);
        this.fromNumeric(Numeric,LCSTREAMFMT.NATIVE);
    }
    

    /**
     * Prepares a new stream buffer.<br>
     *
     * @param bufferType The data type to be loaded into the stream buffer
     * @param bufferSize The size of the new buffer
     * @param flags Flags controlling the type of buffer allocated
     * @param sourceFlags A variable that will contain the buffer's source flags
     * @return 0 on success
     */
    public final int allocBuffer (int bufferType, int bufferSize, int flags, Integer sourceFlags)
        throws LCException
    {
        // Any nonzero status becomes an LCException tagged with the method name, so a normal
        // return always yields 0; every wrapper below that checks retval follows the same rule.
        int retval = LCAPI.LCStreamAllocBuffer(this,bufferType,bufferSize,flags,sourceFlags);
        if (retval != 0)
            throw new LCException(retval, "LCStream.allocBuffer");
        return retval;
    }

    /**
     * Performs a comparison with a string and records the result<br>
     * in an integer variable.<br>
     *
     * @param that The string to compare against
     * @param compare_result an Integer to contain the comparison result
     */
    public final int compare (String that, Integer compare_result)
        throws LCException
    {
        // Temporary stream holding the string; it is freed before the status check, so it is
        // released when the comparison reports an error too.
        LCStream that_stream = new LCStream(that);
        int retval = LCAPI.LCStreamCompare(this,that_stream,compare_result);
        that_stream.freeBuffer();
        if (retval != 0)
            throw new LCException(retval, "LCStream.compare");
        return retval;
    }

    /**
     * Performs a comparison with another stream and records the result<br>
     * in an integer variable.<br>
     *
     * @param that The stream to compare against
     * @param compare_result an Integer to contain the comparison result
     */
    public final int compare ( LCStream that,  Integer compare_result)
        throws LCException
    {
        int retval = LCAPI.LCStreamCompare(this,that,compare_result);
        if (retval != 0)
            throw new LCException(retval, "LCStream.compare");
        return retval;
    }

    /**
     * Does a LCStreamConvert operation between this stream and a string.<br>
     * 
     * @param that the string to be converted
     * @param this_type the input type of the stream
     * @param desttype the output type of the stream
     * @param flags flags governing mode of conversion
     * @param results conversion results
     */
    public final int convert (String that, int this_type, int desttype, int flags, Integer results)
        throws LCException
    {
        // The wrapped string is passed as the second stream, as in convert(LCStream, ...); it is
        // freed before the status check, on success or error alike.
        LCStream that_stream = new LCStream(that);
        int retval = LCAPI.LCStreamConvert(this,that_stream,this_type,desttype,flags,results);
        that_stream.freeBuffer ();
        if (retval != 0)
            throw new LCException(retval, "LCStream.convert");
        return retval;
    }

    /**
     * Does a LCStreamConvert operation between this stream and another stream.<br>
     * 
     * @param that the stream to be converted
     * @param this_type the input type of the stream
     * @param desttype the output type of the stream
     * @param flags flags governing mode of conversion
     * @param results conversion results
     */
    public final int convert (LCStream that,int this_type, int desttype, int flags, Integer results)
        throws LCException
    {
        int retval = LCAPI.LCStreamConvert(this,that,this_type,desttype,flags,results);
        if (retval != 0)
            throw new LCException(retval, "LCStream.convert");
        return retval;
    }

    /**
     * Does a LCStreamCopy operation with of_dest.
     */
    public final int copy (LCStream of_dest)
        throws LCException
    {
        int retval = LCAPI.LCStreamCopy(this,of_dest);
        if (retval != 0)
            throw new LCException(retval, "LCStream.copy");
        return retval;
    }
    
    /**
     * Does a LCDatetimeListGetCount operation on the stream.
     * 
     * @param count Address of integer in which to set the count of datetime elements
     * @param sourceFlags Value to hold flags of the data 
     */   
    public final void datetimeListGetCount (Integer count, Integer sourceFlags)
    {
        // The native status is discarded: this returns nothing and never throws, unlike the
        // GetFirst, GetRange and GetValue wrappers.
        LCAPI.LCDatetimeListGetCount(this, count, sourceFlags);
    }

    /**
     * Does a LCDatetimeListGetFirst operation on the stream.
     * 
     * @param datetime LCDatetime object
     */
    public final int datetimeListGetFirst (LCDatetime datetime)
        throws LCException
    {
        int retval = LCAPI.LCDatetimeListGetFirst(this,datetime);
        if (retval != 0)
            throw new LCException(retval, "LCStream.datetimeListGetFirst");
        return retval;
    }
    
    /**
     * Does a LCDatetimeListGetLength operation on the stream.
     * 
     */   
    public final int datetimeListGetLength ()
    {
        // The native result is returned as is; it is not checked and no exception is thrown.
        return LCAPI.LCDatetimeListGetLength (this);
    }
    
    /**
     * Does a LCDatetimeListGetRange operation on the stream.
     * 
     * @param location Position of the datetime range to fetch
     * @param from First LCDatetime element of the range to get
     * @param to Last LCDatetime element of the range to get
     */   
    public final int datetimeListGetRange (int location, LCDatetime from, LCDatetime to)
        throws LCException
    {
        int retval = LCAPI.LCDatetimeListGetRange (this, location, from, to);
        if (retval != 0)
            throw new LCException(retval, "LCStream.datetimeListGetRange");
        return retval;
    }
    
    /**
     * Does a LCDatetimeListGetValue operation on the stream.
     * 
     * @param location Position of the datetime value to fetch
     * @param datetime The LCDatetime object in which to return the datetime
     */   
    public final int datetimeListGetValue (int location, LCDatetime datetime)
        throws LCException
    {
        int retval = LCAPI.LCDatetimeListGetValue (this, location, datetime);
        if (retval != 0)
            throw new LCException(retval, "LCStream.datetimeListGetValue");
        return retval;
    }
    
    /**
     * Does a LCDatetimeListInsertRange operation on the stream.
     * 
     * @param location Position at which to insert the datetime range
     * @param from The first datetime value to insert
     * @param to The last datetime value to insert
     */   
    public final int datetimeListInsertRange (int location, LCDatetime from, LCDatetime to)
        throws LCException
    {
        int retval = LCAPI.LCDatetimeListInsertRange ( this, location, from, to);
        if (retval != 0)
            throw new LCException(retval, "LCStream.datetimeListInsertRange");
        return retval;
    }
    
    /**
     * Does a LCDatetimeListInsertValue operation on the stream.
     * 
     * @param location Position at which to insert the datetime value
     * @param datetime The datetime value to insert
     */   
    public final int datetimeListInsertValue (int location, LCDatetime datetime)
        throws LCException
    {
        int retval = LCAPI.LCDatetimeListInsertValue (this, location, datetime);
        if (retval != 0)
            throw new LCException(retval, "LCStream.datetimeListInsertValue");
        return retval;
    }
    
    /**
     * Does a LCDatetimeListRemoveRange operation on the stream.
     * 
     * @param location Position at which to remove the datetime range
     */   
    public final int datetimeListRemoveRange (int location)
        throws LCException
    {
        int retval = LCAPI.LCDatetimeListRemoveRange (this, location);
        if (retval != 0)
            throw new LCException(retval, "LCStream.datetimeListRemoveRange");
        return retval;
    }
    
    /**
     * Does a LCDatetimeListRemoveValue operation on the stream.
     * 
     * @param location Position at which to remove the datetime value
     */   
    public final int datetimeListRemoveValue (int location)
        throws LCException
    {
        int retval = LCAPI.LCDatetimeListRemoveValue (this, location);
        if (retval != 0)
            throw new LCException(retval, "LCStream.datetimeListRemoveValue");
        return retval;
    }

    /**
     * Extracts a portion of a stream by creating a copy of a range of bytes.<br>
     * 
     * @param substring the container for the extracted substring
     * @param start_position first byte position of the substring
     * @param byteCount the count of bytes to extract
     */
    public final int extract (LCStream substring, int start_position, int byteCount)
        throws LCException
    {
        int retval = LCAPI.LCStreamExtract (this,substring,start_position,byteCount);
        if (retval != 0)
            throw new LCException(retval, "LCStream.extract");
        return retval;
    }
    
    /**
     * Does a LCStreamFetch operation on the stream.<br>
     *
     * @param desttype the data type to be loaded into the stream buffer
     * @param bufferSize The size of the buffer
     * @param flags Flags controlling the type of buffer
     * @param sourceFlags A variable that will contain the buffer's source flags
     * 
     */
    public final int fetch (int desttype, int bufferSize, int flags, Integer sourceFlags)
        throws LCException
    {
        int retval = LCAPI.LCStreamFetch(this,desttype,bufferSize,flags,sourceFlags);
        if (retval != 0)
            throw new LCException(retval, "LCStream.fetch");
        return retval;
    }

    /**
     * Releases the stream; same as freeBuffer().<br>
     */
    public final void free ()
    {
        // Satisfies LCiFreeableObject.free and behaves exactly like freeBuffer.
        freeBuffer();
    }

    /**
     * Removes the stream from the allocated-object list<br>
     * and frees its buffer.<br>
     */
    public final void freeBuffer ()
    {
        // Unregisters before freeing the native buffer. This is the only removal from
        // allocatedObjects in the class, so an LCStream that is never freed stays registered.
        LCAPI.allocatedObjects.removeElement (this);
        LCAPI.LCStreamFreeBuffer (this);
    }
    
    /**
     * Assigns a LCCurrency value to this stream.<br>
     *
     * @param of_source The LCCurrency object from which to copy the data
     * @param dest_type The data type to convert to
     */
    public final int fromCurrency (LCCurrency of_source, int dest_type)
        throws LCException
    {
        int retval = LCAPI.LCStreamFromCurrency(this,of_source,dest_type);
        if (retval != 0)
            throw new LCException(retval, "LCStream.fromCurrency");
        return retval;
    }
    
    /**
     * Assigns a LCDatetime value to this stream.<br>
     *
     * @param of_source The LCDatetime object from which to copy the data
     * @param dest_type The data type to convert to
     */
    public final int fromDatetime (LCDatetime of_source, int dest_type)
        throws LCException
    {
        int retval = LCAPI.LCStreamFromDatetime(this,of_source,dest_type);
        if (retval != 0)
            throw new LCException(retval, "LCStream.fromDatetime");
        return retval;
    }
    
    /**
     * Assigns a double value to this stream.<br>
     *
     * @param of_source The double value to copy
     * @param dest_type The data type to convert to
     */
    public final int fromFloat (double of_source, int dest_type)
        throws LCException
    {
        int retval = LCAPI.LCStreamFromFloat(this,of_source,dest_type);
        if (retval != 0)
            throw new LCException(retval, "LCStream.fromFloat");
        return retval;
    }
    
    /**
     * Assigns an integer value to this stream.<br>
     *
     * @param of_source The integer value to copy
     * @param dest_type The data type to convert to
     */
    public final int fromInt (int of_source, int dest_type)
        throws LCException
    {
        int retval = LCAPI.LCStreamFromInt(this,of_source,dest_type);
        if (retval != 0)
            throw new LCException(retval, "LCStream.fromInt");
        return retval;
    }
    
    /**
     * Initializes the stream object from a Java Boolean data type.<br>
     * 
     * @param value Boolean value to assign to the LCStream object
     */
    public final int fromJavaBoolean (Boolean value)
    {
        // A null Boolean throws NullPointerException on unboxing; otherwise the result is always
        // 0.
        this.fromJavaBoolean(value.booleanValue());
        return 0;
    }

    /**
     * Initializes the stream object from a Java boolean data type.<br>
     * 
     * @param value boolean value to assign to the LCStream object 
     **/
    public final int fromJavaBoolean (boolean value)
    {
        // Stores the literal text, which toJavaBoolean reads back: "true" gives true, "false"
        // gives false.
        if (value == true)
            this.fromJavaString("true");
        else
            this.fromJavaString("false");
        return 0;
    }
    
    /**
     * Initializes the stream object from a Java Date.<br>
     * 
     * @param value Date value to assign to the LCStream object
     */
    public final int fromJavaDate (java.util.Date value)
        throws LCException
    {
        // Goes through an intermediate LCDatetime; a failure in fromDatetime throws LCException,
        // otherwise 0 is returned.
        LCDatetime datetime = new LCDatetime();
        datetime.fromJavaDate (value);
        this.fromDatetime (datetime,LCSTREAMFMT.NATIVE);
        return 0;
    }
    
    /**
     * Initializes the stream object from a Java double data type.<br>
     * 
     * @param value Double value to assign to the LCStream object
     * @throws LCException 
     */
    public final int fromJavaDouble (double value) throws LCException
    {
        // Uses the same dest_type NATIVE as the constructors; failures surface as LCException from
        // fromFloat.
        this.fromFloat (value,LCSTREAMFMT.NATIVE);
        return 0;
    }
    
    /**
     * Initializes the stream object from a Java Double object.
     * 
     * @param value value to assign to the LCStream object
     *
     * @throws LCException
     */
    public final int fromJavaDouble (java.lang.Double value) throws LCException
    {
        // A null Double throws NullPointerException before any native call.
        this.fromJavaDouble(value.doubleValue());
        return 0;
    }
    
    /**
     * Initializes the stream object from an integer.<br>
     * 
     * @param value the integer value to convert to a stream
     * @throws LCException 
     * 
     */
    public final int fromJavaInt (int value) throws LCException
    {
        // Widening to double is exact for every int, since double carries 53 bits of precision;
        // 2147483647, for example, converts without rounding.
        this.fromFloat ( value,LCSTREAMFMT.NATIVE);
        return 0;
    }
    
    /**
     * Initializes the stream object from an integer.<br>
     * 
     * @param value the integer value to convert to a stream
     * @throws LCException 
     * 
     */
    public final int fromJavaInt (java.lang.Integer value) throws LCException
    {
        // A null Integer throws NullPointerException before any native call.
        this.fromJavaInt(value.intValue());
        return 0;
    }
    
    /**
     * Copies the contents of a Java binary stream to the LCStream object.
     * 
     * @param of_source the binary stream to copy to the LCStream object
     */
    public final int fromJavaStream (java.io.ByteArrayOutputStream of_source)
        throws LCException
    {
        int retval = 0;
        // toByteArray copies the current contents; an empty source gives a zero-length array,
        // which is still passed with length 0. A null of_source throws NullPointerException.
        byte buffer [] = of_source.toByteArray();
        if (buffer != null)
            retval = LCAPI.LCStreamFromJavaStream (this, buffer, buffer.length);
        if (retval != 0)
            throw new LCException(retval, "LCStream.fromJavaStream");
        return retval;
    }

    /**
     * Initializes the stream object from a Java String.<br>
     * 
     * @param str_val a Java String object
     */
    public final int fromJavaString(String str_val)
    {
        // The native status is not checked, so this always returns 0 and, unlike the interface
        // declaration, never throws LCException.
        LCAPI.LCStreamFromString(this, str_val);
        return 0;
    }
    
    /**
     * Assigns a LCNumeric value to this stream.<br>
     *
     * @param of_source The LCNumeric object from which to copy the data
     * @param dest_type The data type to convert to
     */
    final public int fromNumeric (LCNumeric of_source , int dest_type)
        throws LCException
    {
        int retval = LCAPI.LCStreamFromNumeric(this, of_source, dest_type);
        if (retval != 0)
            throw new LCException(retval, "LCStream.fromNumeric");
        return retval;
    }

    /**
     * Does a LCStreamGetBuffer operation on the stream.<br>
     *
     * @param length integer in which to place the length of the data
     * @param flags flags to govern the type of the returned stream buffer
     */
    public final int getBuffer(Integer length,int flags)
    {
        // The native result is returned without a check, and this never throws.
        return LCAPI.LCStreamGetBuffer (this, length, flags);
    }
    
    /**
     * Returns the flags previously set on the stream
     */
    public final int getFlags()
    {
        return LCAPI.LCStreamGetFlags(this);
    }
    
    /**
     * Returns information about the data stored in the stream.<br>
     * 
     * @param buffer_address buffer to hold the data's address
     * @param buffer_length buffer to hold the data's length
     * @param flags buffer to hold the data's flags
     * @param header_size the size of the stream header
     * @param length the length of the stream
     */
    public final int getInfo(Integer buffer_address, Integer buffer_length, Integer flags, int header_size, Integer length)
        throws LCException
    {
        int retval = LCAPI.LCStreamGetInfo(this, buffer_address, buffer_length, flags, header_size, length);
        if (retval != 0)
            throw new LCException(retval, "LCStream.getInfo");
        return retval;
    }
    
    /**
     * Returns the length of the data in the stream<br>
     */
    public final int getLength()
    {
        return LCAPI.LCStreamGetLength(this);
    }

    /**
     * Merges this stream with of_first into of_dest.<br>
     *
     * @param of_first The source LCStream object
     * @param flags merge options
     * @param of_dest A LCStream object to contain the results of the merge
     */
    final public int merge (LCStream of_first, int flags, LCStream of_dest)
        throws LCException
    {
        int retval = LCAPI.LCStreamMerge(this,of_first,flags,of_dest);
        if (retval != 0)
            throw new LCException(retval, "LCStream.Merge");
        return retval;
    }
    
    /**
     * Does a NumberListGetCount operation on the stream.
     * 
     * @param count Address of integer in which to set the count of number elements
     * @param sourceFlags Value to hold flags of the data 
     */   
    public final void numberListGetCount (Integer count, Integer sourceFlags)
    {
        // The native status is discarded: this returns nothing and never throws, unlike the other
        // number list wrappers.
        LCAPI.LCNumberListGetCount (this, count, sourceFlags);
    }

    /**
     * Does a NumberListGetFirst operation on the stream.
     * 
     * @param value Double value in which to return the first value
     */
    public final int numberListGetFirst (Double value)
        throws LCException
    {
        int retval = LCAPI.LCNumberListGetFirst(this,value);
        if (retval != 0)
            throw new LCException(retval, "LCStream.numberListGetFirst");
        return retval;
    }
    
    /**
     * Does a NumberListGetLength operation on the stream.
     * 
     */   
    public final int numberListGetLength ()
    {
        return LCAPI.LCNumberListGetLength (this);
    }
    
    /**
     * Does a NumberListGetRange operation on the stream.
     * 
     * @param location Position of the value range to fetch
     * @param from First double value of the range to get
     * @param to Last double value of the range to get
     */   
    public final int numberListGetRange (int location, Double from, Double to)
        throws LCException
    {
        int retval = LCAPI.LCNumberListGetRange (this, location, from, to);
        if (retval != 0)
            throw new LCException(retval, "LCStream.numberListGetRange");
        return retval;
    }
    
    /**
     * Does a NumberListGetValue operation on the stream.
     * 
     * @param location Position of the value to fetch
     * @param value The Double value in which to return the number
     */   
    public final int numberListGetValue (int location, Double value)
        throws LCException
    {
        int retval = LCAPI.LCNumberListGetValue (this, location, value);
        if (retval != 0)
            throw new LCException(retval, "LCStream.numberListGetValue");
        return retval;
    }
    
    /**
     * Does a NumberListInsertRange operation on the stream.
     * 
     * @param location Position at which to insert the value range
     * @param from The first double value to insert
     * @param to The last double value to insert
     */   
    public final int numberListInsertRange (int location, Double from, Double to)
        throws LCException
    {
        int retval = LCAPI.LCNumberListInsertRange ( this, location, from, to);
        if (retval != 0)
            throw new LCException(retval, "LCStream.numberListInsertRange");
        return retval;
    }
    
    /**
     * Does a NumberListInsertValue operation on the stream.
     * 
     * @param location Position at which to insert the value
     * @param value The double value to insert
     */   
    public final int numberListInsertValue (int location, Double value)
        throws LCException
    {
        int retval = LCAPI.LCNumberListInsertValue (this, location, value);
        if (retval != 0)
            throw new LCException(retval, "LCStream.numberListInsertValue");
        return retval;
    }
    
    /**
     * Does a NumberListRemoveRange operation on the stream.
     * 
     * @param location Position at which to remove the value range
     */   
    public final int numberListRemoveRange (int location)
        throws LCException
    {
        int retval = LCAPI.LCNumberListRemoveRange (this, location);
        if (retval != 0)
            throw new LCException(retval, "LCStream.numberListRemoveRange");
        return retval;
    }
    
    /**
     * Does a NumberListRemoveValue operation on the stream.
     * 
     * @param location Position at which to remove the value
     */   
    public final int numberListRemoveValue (int location)
        throws LCException
    {
        int retval = LCAPI.LCNumberListRemoveValue (this, location);
        if (retval != 0)
            throw new LCException(retval, "LCStream.numberListRemoveValue");
        return retval;
    }

    /**
     * Reallocates the buffer being used by a stream.   
     * 
     * @param bufferSize New size of the buffer
     * @param flags flags governing the buffer
     */   
    public final int reallocBuffer (int bufferSize, int flags)
        throws LCException
    {
        int retval = LCAPI.LCStreamReallocBuffer (this, bufferSize, flags);
        if (retval != 0)
            throw new LCException(retval, "LCStream.reallocBuffer");
        return retval;
    }
    
    /**
     * Does a LCStreamSet operation on the stream.<br>
     * 
     * @param first_position position at which to set the value
     * @param substring_length number of bytes to replace
     * @param value the value to set
     */   
    public final int set (int first_position, int substring_length, int value)
        throws LCException
    {
        int retval = LCAPI.LCStreamSet (this, first_position, substring_length, value);
        if (retval != 0)
            throw new LCException(retval, "LCStream.set");
        return retval;
    }
    
    /**
     * Set the flags property of the stream
     * 
     * @param flags LCSTREAMF flags to set on the stream buffer
     * 
     */   
    public final int setFlags (int flags)
        throws LCException
    {
        int retval = LCAPI.LCStreamSetFlags(this, flags);
        if (retval != 0)
            throw new LCException(retval, "LCStream.setFlags");
        return retval;
    }
    
    /**
     * Does a TextListFetch operation on the stream and returns 
     *   the value in a LCStream object.
     * 
     * @param index Position of the text value to fetch
     * @param desttype The destination data type (casting option)
     * @param value LCStream in whose buffer to place the value
     * @param flags LCSTREAMF options
     * @param sourceFlags Raw options
     */   
    public final int textListFetch (int index, int desttype, LCStream value, int flags, Integer sourceFlags)
        throws LCException
    {
        int retval = LCAPI.LCTextListFetch (this, index , desttype, value, flags, sourceFlags);
        if (retval != 0)
            throw new LCException(retval, "LCStream.textListFetch");
        return retval;
    }
    
    /**
     * Convenience method that calls TextListFetch operation<br> 
     * on the stream and returns the value in a<br> 
     * Java StringBuffer.<br>
     * 
     * @param index Position of the text value to fetch
     * @param buffer StringBuffer object in which to stick the ensuing String
     * @param flags LCSTREAMF flags governing the stream buffer
     * @param sourceFlags Raw options
     */   
    public final int textListFetch (int index, StringBuffer buffer, int flags, Integer sourceFlags)
        throws LCException
    {
        // temporary stream receiving the fetched value
        LCStream templocal = new LCStream();
        // The fetch uses dest_type NATIVE into the temporary stream, and its status is checked only
        // after the buffer is filled and the stream freed.
        int retval = LCAPI.LCTextListFetch (this, 
                                            index, 
                                            LCSTREAMFMT.NATIVE,
                                            templocal, 
                                            flags, 
                                            sourceFlags);
        // A null buffer still performs the fetch and the status check; the fetched text is simply
        // discarded.
        if (buffer != null)
        {
            // The buffer is cleared and refilled even when retval is nonzero, so after an
            // LCException it holds whatever the temporary stream contains, not the caller's
            // earlier text.
            buffer.setLength(0);
            // If toJavaString returns null, StringBuffer.append writes the four characters null.
            buffer.append (templocal.toJavaString());
        }
        // Freed before the status check, so the temporary stream is released on error as well as
        // on success.
        templocal.freeBuffer();
        
        if (retval != 0)
            throw new LCException(retval, "LCStream.textListFetch");
        return retval;
    }
    
    /**
     * Does a TextListGetCount operation on the stream.
     * 
     */    
    public final int textListGetCount ()
    {
        // The native result is returned without a check, and this never throws.
        return LCAPI.LCTextListGetCount (this);
    }
    
    /**
     * Does a TextListGetLength operation on the stream.
     *
     * @param index the position of the value
     */   
    public final int textListGetLength (int index)
    {
        // The native result is returned without a check, and this never throws.
        return LCAPI.LCTextListGetLength (this, index);
    }
    
    /**
     * Does a TextListInsert operation on the stream.
     * 
     * @param index Position at which to insert the text value
     * @param source_list the stream whose value to insert into this stream
     */   
    public final int textListInsert (int index, LCStream source_list)
        throws LCException
    {
        int retval = LCAPI.LCTextListInsert (this, index, source_list);
        if (retval != 0)
            throw new LCException(retval, "LCStream.textListInsert");
        return retval;
    }
    
    /**
     * Does a TextListRemove operation on the stream.
     * 
     * @param index Position at which to remove the text value
     */   
    public final int textListRemove (int index)
        throws LCException
    {
        int retval = LCAPI.LCTextListRemove (this, index);
        if (retval != 0)
            throw new LCException(retval, "LCStream.textListRemove");
        return retval;
    }

    /**
     * Returns a Java boolean from this LCStream.<br>
     * 
     */
    public final boolean toJavaBoolean() 
    {
        // new Boolean(String) is true only for "true" in any letter case; anything else, null
        // included, gives false. So "TRUE" reads as true, "yes" or "1" as false.
        String StringValue = this.toJavaString();
        Boolean retval = new Boolean(StringValue);
        return retval.booleanValue();
    }

    /**
     * Initializes a new Java Date object from this LCstream.
     * 
     * @throws LCException
     */
    public final java.util.Date toJavaDate() throws LCException
    {
        // Parsing goes through an intermediate LCDatetime built from this stream.
        LCDatetime datetime = new LCDatetime();
        datetime.fromStream(this);
        return datetime.toJavaDate();
    }
    
    /**
     * Returns a Java double from this LCstream.
     * 
     * @throws LCException
     */
    public final double toJavaDouble() throws LCException
    {
        // A nonzero status throws; on success the Double is unboxed for the return.
        Double retval = new Double (0);
        int iTemp = LCAPI.LCFloatFromStream (retval, this);
        if (iTemp != 0)
            throw new LCException(iTemp, "LCStream.toJavaDouble");
        return retval;
    }
    
    /**
     * Returns a Java float from this LCstream.
     * 
     * @throws LCException
     */
    public final float toJavaFloat() throws LCException
    {
        Double retval = new Double (0);
        int iTemp = LCAPI.LCFloatFromStream (retval, this);
        // Narrowing to float keeps only about 7 significant digits and turns values beyond
        // Float.MAX_VALUE into infinity; for example 16777217.0 becomes 16777216.0f.
        if (iTemp != 0)
            throw new LCException(iTemp, "LCStream.toJavaFloat");
        return retval.floatValue();
    }
    
    /**
     * Returns a Java int from this LCstream.
     * 
     * @throws LCException
     */
    public final int toJavaInt() throws LCException
    {
        Double retval = new Double (0);
        int iTemp = LCAPI.LCFloatFromStream (retval, this);
        if (iTemp != 0)
            throw new LCException(iTemp, "LCStream.toJavaInt");
        // intValue truncates toward zero and saturates: 2.9 gives 2, -2.9 gives -2, 1e10 gives
        // 2147483647 and NaN gives 0.
        return retval.intValue();
    }
    
    /**
     * Convenience method for returning a Java stream object<br>
     * from the LCStream contents.<br>
     */
    public final java.io.ByteArrayOutputStream toJavaStream ()
    {
        byte []bytes = null;
        ByteArrayOutputStream retval = null;
        bytes = LCAPI.LCStreamToJavaStream (this);
        
        // A null result from the native side yields null rather than an empty stream; a
        // zero-length array yields an empty stream.
        if (bytes == null)
            return null;
        
        int length = bytes.length;
        // Initial capacity equals the data length, so the single write below needs no growth.
        retval = new ByteArrayOutputStream (length);

        // get the bytes from the LCStream
        retval.write(bytes, 0, length);

        return retval;
    }

    /**
     * Returns the stream contents as a Java String.<br>
     */
    public final String toJavaString()
    {
        return LCAPI.LCStreamToString (this);
    }

    /**
     * Does a LCStreamTrim operation on the stream.<br>
     * <br>
     */
    final public int trim ()
        throws LCException
    {
        int retval = LCAPI.LCStreamTrim (this);
        if (retval != 0)
            throw new LCException(retval, "LCStream.trim");
        return retval;
    }

}
