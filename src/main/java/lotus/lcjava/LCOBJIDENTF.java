package lotus.lcjava;

/** Object identification flags. */
public interface LCOBJIDENTF
{
  /** Server name provided. */
  public static final int SERVER = 0x0001;
  /** Database name provided. */
  public static final int DATABASE = 0x0002;
  /** Metadata name provided. */
  public static final int METADATA = 0x0004;
  /** Stored procedure name provided. */
  public static final int PROCEDURE = 0x0008;
  /** Index name provided. */
  public static final int INDEX = 0x0010;
  /** Field name provided.  */
  public static final int FIELD = 0x0020;
  /** Parameter name provided. */
  public static final int PARAMETER = 0x0040;
  /** Alternate metadata name provided. */
  public static final int ALT_METADATA = 0x0080;
  /** Alternate field name provided. */
  public static final int ALT_FIELD = 0x0100;
}
