package lotus.lcjava;

/** Implements methods for getting and setting properties
 */
public interface SupportsJavaProperties 
{
    /**
     * Get a Java Date property.
     *
     * @param Property     The property to return.
     * @param value        The Date that receives the property.
     */
	public int getPropertyJavaDate (int Property, java.util.Date value) throws LCException;
	
    /**
     * Get a string property into a StringBuffer.
     *
     * @param Property     The property to return.
     * @param value        The StringBuffer that receives the property.
     */
	public int getPropertyJavaStringBuffer (int Property, java.lang.StringBuffer value) throws LCException;
	
    /**
     * Set a boolean property.
     *
     * @param Property     The property to set.
     * @param value        The Java Boolean object value to set the property with.
     */
    public int setPropertyJavaBoolean (int Property, java.lang.Boolean value) throws LCException;
    
    /**
     * Set a boolean property.
     *
     * @param Property     The property to set.
     * @param value        The boolean value to set the property with.
     */
    public int setPropertyJavaBoolean (int Property, boolean value) throws LCException;
    
    /**
     * Set a Java Date property.
     *
     * @param Property     The property to set.
     * @param value        The Java Date object value to set the property with.
     */
    public int setPropertyJavaDate (int Property, java.util.Date value) throws LCException;
    
    /**
     * Set a string property.
     *
     * @param Property     The property to set.
     * @param value        The Java String value to set the property with.
     */
    public int setPropertyJavaString (int Property, java.lang.String value) throws LCException;
}
