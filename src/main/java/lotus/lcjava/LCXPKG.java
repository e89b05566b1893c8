package lotus.lcjava;

/**
 * LCXPKG constants define package categories.
 *
 */
public interface LCXPKG {

    /** general package */
	public static final int GENERAL = 0x0100;
    /** LCX package */
	public static final int LCX = 0x3000;
    /** LCXEX package */
	public static final int LCXEX = 0x3100; 
    /** LCXEX field package */
	public static final int LCXEXFIELD = 0x3200;
    /** External */
	public static final int EXTERNAL = 0x7000;


    /** Activity package */
	public static final int ACTIVITY = 0x7200;
    /** CONNECTOR package */
	public static final int CONNECTOR = 0x7400;

    /** mask for the package field */
	public static final int MASK = 0xFF00;

}
