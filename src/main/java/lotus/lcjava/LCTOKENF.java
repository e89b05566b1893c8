package lotus.lcjava;

/** 
 *    Token flag constants.
 */

public interface LCTOKENF {
    
    /** pre-defined option flag */ 
	public static final int PREDEF			  = (0x10000);
    /** control option flag */
	public static final int CONTROL			  = (0x20000);
    /** reserved flag */
	public static final int RESERVED		  = (0x800000);
    /** source flag */
	public static final int SRC			      = (0x1000000);
    /** destination flag */
	public static final int DEST			  = (0x2000000);
    /** external flag */
	public static final int EXTERN			  = (0xff000000);
    /** external pooled flag */
	public static final int EXTERNPOOLED	  = (0xfe000000);

}
