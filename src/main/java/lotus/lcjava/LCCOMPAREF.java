/*
 * Comparison option flags; the first three are single bits, LOW_PREC sets eight.
 */
package lotus.lcjava;

public interface LCCOMPAREF {
	int NO_ZONE = 1;
	int SECOND = 2;
	int FLOAT_PREC = 4;
	int LOW_PREC = 255;
}
