/*
 * Conversion option flags, each a distinct single bit that can be ORed.
 */
package lotus.lcjava;

public interface LCCONVERTF {
	int REFERENCE = 1;
	int PRESERVE = 2;
	int FORCE_TEXT = 4;
}
