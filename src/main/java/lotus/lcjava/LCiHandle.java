/*
 * Abstract freeable base that holds a private integer handle starting at zero.
 */
package lotus.lcjava;

abstract class LCiHandle extends LCiFreeableObject
{
	public LCiHandle () {}

	private int handle_ = 0;
}
