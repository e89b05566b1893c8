package lotus.lcjava;

/** Status flags. */
public interface LCSTATUSF
{
  /** Status is an event.  */
  public static final int EVENT = 1 << 28;
}
