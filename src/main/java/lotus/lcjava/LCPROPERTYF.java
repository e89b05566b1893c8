package lotus.lcjava;

/** Property flags. */
public interface LCPROPERTYF
{
  /** Property is a connect property. */
  public static final int CONNECT = 1 << 0;
  /** Property is a boolean. */
  public static final int BOOLEAN = 1 << 1;
  /** Property is read-only. */
  public static final int READONLY = 1 << 2;
  /** Property is a text list. */
  public static final int TEXTLIST = 1 << 3;
}
