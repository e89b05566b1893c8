package lotus.lcjava;

/** Implements methods for conversion between LCStream objects 
 *  and Java Date objects.
 */
public interface SupportsJavaDates 
{
    /** initializes the calling object via a Java Date object */
	public int fromJavaDate (java.util.Date java_date) throws LCException;
    /** converts the calling object to a Java Date object and returns the result */
	public java.util.Date toJavaDate () throws LCException;
}
