/*
 * Five int constants, each a different power of two, so any OR-ed combination stays
 * distinguishable.
 */
package lotus.lcjava;

public interface LCACTIDENTF
{
  public static final int RESET       =0x0001;
  public static final int TRUNCATE    =0x0002;
  public static final int COMMIT      =0x0004;
  public static final int ROLLBACK    =0x0008;
  public static final int CLEAR       =0x0010;
}
