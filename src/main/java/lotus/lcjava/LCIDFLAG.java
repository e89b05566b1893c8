package lotus.lcjava;

/** Connect by name flags. */
public interface LCIDFLAG
{
  /** Connector index. */
  public static final int INDEX_CONNECTOR = 1;
  /** Action index. */
  public static final int INDEX_ACTION = 2;
  /** Catalog object index. */
  public static final int INDEX_OBJECT_CATALOG = 3;
  /** Object being created. */
  public static final int INDEX_OBJECT_CREATE = 4;
  /** Object being dropped. */
  public static final int INDEX_OBJECT_DROP = 5;
  /** Maximum flag number. */
  public static final int INDEX_MAX = 5;
}
