package lotus.lcjava;

/**
 * Masks for splitting a return code. CONNECTOR_CODE keeps the high 16 bits.
 */
public interface LCMASK
{
  /** Mask for the connector part of a return code. */
  public static final int CONNECTOR_CODE = 0xFFFF0000;
}
