package lotus.lcjava;

/** Implements methods for conversion between LCStream values and 
 *  Java strings.
 */
public interface SupportsJavaStrings 
{
    /** initializes the calling object from a java string */
    public int fromJavaString (String java_string) throws LCException;
    /** returns the calling object value as a java string */
    public String toJavaString () throws LCException;
}
