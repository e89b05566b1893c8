package lotus.lcjava;

/** List positions. */
public interface LCLIST
{
  /** List from beginning. */
  public static final int FIRST = 0x0001;
  /** Continue with the next entry. */
  public static final int NEXT = 0x0002;
}
