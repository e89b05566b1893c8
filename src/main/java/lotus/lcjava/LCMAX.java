package lotus.lcjava;

/** Maximum field values. */
public interface LCMAX
{
  /** Maximum currency precision. */
  public static final int CURRENCY_PREC = 19;
  /** Maximum currency scale. */
  public static final int CURRENCY_SCALE = 4;
  /** Maximum currency magnitude. */
  public static final double CURRENCY_VALUE = 9.223372036854776E14;
  /** Maximum numeric precision. */
  public static final int NUMERIC_PREC = 88;
  /** Maximum numeric scale. */
  public static final int NUMERIC_SCALE = 127;
  /** Maximum numeric magnitude. */
  public static final double NUMERIC_PVALUE = 1e127;
  /** Maximum datetime year value. */
  public static final int DATETIME_YEAR = 32767;
  /** Maximum log errtext length */
  public static final int LOG_TEXT = 256;
  /** Maximum 32-bit integer precision */
  public static final int INT_PREC = 9;
  /** Maximum 32-bit integer scale */
  public static final int INT_SCALE = 0;
  /** Maximum 32-bit integer magnitude */
  public static final int INT_VALUE = 2147483647;
  /** Maximum floating point precision */
  public static final int FLOAT_PREC = 15;
  /** Maximum floating point magnitude exponent */
  public static final int FLOAT_EXP = 308;
  /** Maximum floating point magnitude */
  public static final double FLOAT_PVALUE = 1.7976931348623157e308;
}
