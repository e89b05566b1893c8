/*
 * Datetime constant selectors minimum, maximum and wildcard, numbered one through three.
 */
package lotus.lcjava;

public interface LCDTCONST {
	int MINIMUM = 1;
	int MAXIMUM = 2;
	int WILDCARD = 3;
}
