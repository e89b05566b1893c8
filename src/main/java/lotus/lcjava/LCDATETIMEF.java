/*
 * Datetime flags NO_DATE and NO_TIME, distinct single bits that can be ORed.
 */
package lotus.lcjava;

public interface LCDATETIMEF {
	int NO_DATE = 1;
	int NO_TIME = 2;
}
