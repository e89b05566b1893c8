package lotus.lcjava;

/**
 * LCFLOAT defines the default precision used for Axcel/LC floating 
 * point data types.
 */
public interface LCFLOAT {

  /**
   * A single precision value, not a bit flag to OR with others.
   */
  public static final int LOW_PREC = 10;

} // end LCFLOAT
