package lotus.lcjava;

/** Dataserver catalog object types. */
public interface LCOBJECT
{
  /** Server. */
  public static final int SERVER = 1;
  /** Database. */
  public static final int DATABASE = 2;
  /** Table. */
  public static final int METADATA = 3;
  /** Stored procedure. */
  public static final int PROCEDURE = 4;
  /** Table index. */
  public static final int INDEX = 5;
  /** Table field. */
  public static final int FIELD = 6;
  /** Stored procedure parameter. */
  public static final int PARAMETER = 7;
}
