package lotus.lcjava;

/** Datetime part flags. */
public interface LCPARTSF
{
  /** Treat null as zero. */
  public static final int NULL_ZERO = 0x0001;
  /** Time is in local time zone.  */
  public static final int LOCAL = 0x0002;
  /** Time is in Greenwich Mean Time.  */
  public static final int GMT = 0x0004;
  /** Treat null as the minimum value. */
  public static final int NULL_MIN = 0x0008;
}
