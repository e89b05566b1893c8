package lotus.lcjava;

/** Implements methods for conversion between LCStream values and 
 *  Java doubles.
 */
public interface SupportsJavaDoubles 
{
    /** initializes the calling object via a primitive double data type
      @throws LCException */
	public int fromJavaDouble (double java_double) throws LCException;
    /** initializes the calling object via a Java Double object
     *  @throws LCException 
     */
	public int fromJavaDouble (Double java_double_obj) throws LCException;
    /** converts the calling object to a double and returns the result */
	public double toJavaDouble () throws LCException;
}
