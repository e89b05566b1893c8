package lotus.lcjava;

/** Maximum string lengths of fields whose values are represented as strings. */
public interface LCMAXLEN
{
  /** Maximum currency string length. */
  public static final int CURRENCY_TEXT = 60;
  /** Maximum numeric string length. */
  public static final int NUMERIC_TEXT = 190;
  /** Maximum datetime string length. */
  public static final int DATETIME_TEXT = 100;
  /** Maximum float string length. */
  public static final int FLOAT_TEXT = 52;
  /** Maximum integer string length. */
  public static final int INT_TEXT = 24;
}
