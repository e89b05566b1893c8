package lotus.lcjava;

/** Connect by name parameter indexes. */
public interface LCIDNAME
{
  /** Server name.  */
  public static final int INDEX_SERVER = 1;
  /** Database name. */
  public static final int INDEX_DATABASE = 2;
  /** User ID. */
  public static final int INDEX_USERID = 3;
  /** Password. */
  public static final int INDEX_PASSWORD = 4;
  /** Metadata name. */
  public static final int INDEX_METADATA = 5;
  /** Stored procedure name. */
  public static final int INDEX_PROCEDURE = 6;
  /** Index name. */
  public static final int INDEX_INDEX = 7;
  /** Field name. */
  public static final int INDEX_FIELD = 8;
  /** Parameter name. */
  public static final int INDEX_PARAMETER = 9;
  /** Alternate metadata name. */
  public static final int INDEX_ALT_METADATA = 10;
  /** Alternate field name. */
  public static final int INDEX_ALT_FIELD = 11;
  /** Highest index. */
  public static final int INDEX_MAX = 11;
}
