package lotus.lcjava;

/** Field list merge flags. */
public interface LCMERGEF
{
  /** Map field names when merging. */
  public static final int MAP_NAME = 0x0001;
  /** Allow loss of field names. */
  public static final int NAME_LOSS = 0x0002;
  /** Allow loss of data. */
  public static final int DATA_LOSS = 0x0004;
  /** Merge for fetch. */
  public static final int FETCH = 0x0010;
  /** Merge for insert. */
  public static final int INSERT = 0x0020;
  /** Merge for update. */
  public static final int UPDATE = 0x0040;
  /** Merge for remove. */
  public static final int REMOVE = 0x0080;
  /** Merge for create. */
  public static final int CREATE = 0x0100;
  /** Merge for drop. */
  public static final int DROP = 0x0200;
  /** Merge key fields. */
  public static final int KEY = 0x0400;
}
