package lotus.lcjava;

/** Stream flags. */
public interface LCSTREAMF
{
  /** Fixed-length stream. */
  public static final int FIXED = 1 << 0;
  /** Truncate data that does not fit. */
  public static final int TRUNCATE = 1 << 2;
  /** Case-insensitive handling. */
  public static final int NO_CASE = 1 << 4;
  /** Do not trim whitespace characters. */
  public static final int NO_TRIM = 1 << 5;
}
