/*
 * Count constant UNKNOWN, a negative value apart from any count of zero or more.
 */
package lotus.lcjava;

public interface LCCOUNT {
	int UNKNOWN = -1;
}
