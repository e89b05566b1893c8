package lotus.lcjava;

/**
 * LCException is the main LC API exception class
 */
public class LCException extends Exception
{
	/** 
	* The error code returned from the LC API call which caused
	* this exception
	*/
	private int errorCode;

	/**
	 * Without a message, getMessage returns null. The wrappers in this package always use the
	 * two-argument form.
	 */
	public LCException( int errorCode )
	{
		this.errorCode = errorCode;
	}

	/** 
	* Creates a new LCException object
	*
	* @param errorCode     LC error code related to the exception
	* @param message       message describing exception 
	*/ 

	public LCException( int errorCode, String message )
	{
		super( message );
		this.errorCode = errorCode;
	}

	/** 
	* Returns the error code related to the LCException
	*
	* @return       the LC error code related to the exception
	*
	*/

	public int getLCErrorCode()
	{
		return errorCode;
	}

	/** 
	* Returns a string describing the LCException
	*
	* @return string describing the LCException
	*
	*/
	public String toString()
	{
		// Shows only the error code and leaves out the message naming the failing method; call
		// getMessage to see that message.
		return "LCException (" + errorCode + ")";
	}
}
