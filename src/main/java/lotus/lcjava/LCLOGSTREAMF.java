package lotus.lcjava;

/** Stream logging flags. */
public interface LCLOGSTREAMF
{
  /** Log as event. */
  public static final int EVENT = 0x00000001;
}
