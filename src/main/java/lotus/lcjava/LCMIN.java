package lotus.lcjava;

/** Minimum field values. */
public interface LCMIN
{
  /** Minimum currency value. */
  public static final double CURRENCY_VALUE = -9.223372036854776E14;
  /** Minimum numeric scale. */
  public static final int NUMERIC_SCALE = -127;
  /** Minimum numeric magnitude. */
  public static final double NUMERIC_PVALUE = 1e-127;
  /** Minimum datetime year value. */
  public static final int DATETIME_YEAR = 1;
  /** Minimum 32-bit integer value */
  public static final int INT_VALUE = -2147483647;
  /** Minimum positive floating point magnitude */
  public static final double FLOAT_PVALUE = 2.2250738585072014e-308;
}
