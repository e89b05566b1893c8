/*
 * Null markers for the date and time parts; both use -1.
 */
package lotus.lcjava;

public interface LCDTNULL {
	int DATE = -1;
	int TIME = -1;
}
