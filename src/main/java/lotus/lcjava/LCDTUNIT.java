/*
 * Datetime unit codes numbered 1 to 9, from year down to hundredth, then zone.
 */
package lotus.lcjava;

public interface LCDTUNIT {
	int YEAR = 1;
	int MONTH = 2;
	int DAY = 3;
	int WEEKDAY = 4;
	int HOUR = 5;
	int MINUTE = 6;
	int SECOND = 7;
	int HUNDREDTH = 8;
	int ZONE = 9;
}
