package lotus.lcjava;

/**
 * The value types that an LCStream can contain.<br>
 *
 */
public interface LCTYPE {
    
    /** invalid type */
	public static final int INVALID		=		0;
    /** integer */
	public static final int INT		    =		1;
    /** floating point value */
	public static final int FLOAT		=       2;
    /** LCCURRENCY */
	public static final int CURRENCY	=		3;
    /** LCNUMERIC */
	public static final int NUMERIC		=		4;
    /** LCDATETIME. */
	public static final int DATETIME	=		5;
    /** Text string. */
	public static final int TEXT		=		6;
    /** Binary data */
	public static final int BINARY		=		7;
    /** fieldlist */
	public static final int FIELDLIST	=		8;
    /** Connection context */
	public static final int CONNECTION	=		9;
    /** maximum value for LCTYPE */
	public static final int MAX		=       9;
}
