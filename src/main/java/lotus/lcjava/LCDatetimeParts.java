package lotus.lcjava;

/**
* LCDatetimeParts is a class of Java Datetime components that translate to their
* LCDatetime equivalents.  It is used in conjunction with the LCDatetime methods
* setParts, getParts, and adjust
*
* @see LCDatetime#setParts
* @see LCDatetime#adjust
* @see LCDatetime#getParts
*
*/



public class LCDatetimeParts
{
	/**
	 * Plain holder passed to setParts, getParts and adjust. Every field starts at zero or false.
	 */
	public int lcYear = 0;
	public int lcMonth = 0;
	public int lcDay = 0;
	public int lcWeekday = 0;
	public int lcHour = 0;
	public int lcMinute = 0;
	public int lcSecond = 0;
	public int lcHundredth = 0;

	public boolean lcDSTInEffect = false;

	/**
	 * This field has no initializer, but as an int field it still starts at 0.
	 */
	public int lcZone;

}
