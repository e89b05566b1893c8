/*
 * Defines field behaviour flags as distinct single bits, so several can be combined with | into
 * the one int that LCField.setFlags takes and getFlags returns, and each can be tested with &.
 */
package lotus.lcjava;

/**
 * LCFIELDF constants define behaviors of Axcel/LC fields.
 *
 * @see LCField
 */
public interface LCFIELDF {

  public static final int NO_NULL = 1;
  public static final int TRUNC_PREC = 2;
  public static final int TRUNC_DATA = 4;

  public static final int NO_FETCH = 16;
  public static final int NO_INSERT = 32;
  public static final int NO_UPDATE = 64;
  public static final int NO_REMOVE = 128;
  public static final int NO_CREATE = 256;
  public static final int NO_DROP = 512;

  public static final int KEY = 1024;

  public static final int KEY_GT = 4096;
  public static final int KEY_LT = 8192;
  public static final int KEY_NE = 16384;
  public static final int KEY_LIKE = 32768;

} // end LCFIELDF
