package lotus.lcjava;

/** Property storage types. */
public interface LCPROPSTORE
{
  /** Static property. */
  public static final int STATIC = 1;
  /** Dynamic property. */
  public static final int DYNAMIC = 2;
  /** System property. */
  public static final int SYSTEM = 3;
}
