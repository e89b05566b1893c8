/*
 * Declares the free() contract; LCStream's free() delegates to freeBuffer() to release its native
 * buffer.
 */
package lotus.lcjava;

abstract class LCiFreeableObject
{
	public abstract void free ();
}
