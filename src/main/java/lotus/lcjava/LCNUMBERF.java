package lotus.lcjava;

/** Numeric field flags. */
public interface LCNUMBERF
{
  /** Field is unsigned. */
  public static final int UNSIGNED = 0x0001;
  /** Field is numeric. */
  public static final int NUMERIC = 0x0002;
  /** Field is decimal. */
  public static final int DECIMAL = 0x0004;
  /** Field is packed. */
  public static final int PACKED = 0x0008;
  /** Field is a bit. */
  public static final int BIT = 0x0010;
}
