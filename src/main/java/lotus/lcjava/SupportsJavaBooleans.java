package lotus.lcjava;

/** Implements methods for conversion between LCStream objects and 
 *  Java booleans.
 */
public interface SupportsJavaBooleans 
{
    /** initializes the calling object via a Boolean object */
	public int fromJavaBoolean (Boolean java_boolean_obj);
    /** initializes the calling object via a boolean primitive data type */
	public int fromJavaBoolean (boolean boolean_primitive);
    /** converts the calling object to a boolean and returns the result */
	public boolean toJavaBoolean ();
}
