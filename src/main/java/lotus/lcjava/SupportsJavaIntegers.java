package lotus.lcjava;

/** Implements methods for conversion between LCStream values and 
 *  Java integers.
 */
public interface SupportsJavaIntegers 
{
    /** 
     * Initializes the calling object via a primitive int
     * @throws LCException
     */
	public int fromJavaInt (int java_int) throws LCException;
    /** 
     * Initializes the calling object via a Java Integer object
     * @throws LCException
     */
	public int fromJavaInt (Integer java_int_obj) throws LCException;
    /** 
     * Converts the calling object to an int and returns the result
     * @throws LCException
     */
	public int toJavaInt () throws LCException;
}
