package lotus.lcjava;

/** Transaction Commands */
public interface LCACTION
{
  /** Reset Transaction */
  public static final int RESET       =0x01;
  /** Purge Transaction Log */
  public static final int TRUNCATE    =0x02;
  /** Commit Transaction */
  public static final int COMMIT      =0x03;
  /** Rollback Transaction */
  public static final int ROLLBACK    =0x04;
  /** Clear Connection */
  public static final int CLEAR       =0x05;
}
