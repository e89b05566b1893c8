package lotus.lcjava;

/** Error message packages. */
public interface LCPKG
{
  /** General message package. */
  public static final int GENERAL = 1 << 8;
  /** System message package. */
  public static final int SYSTEM = 2 << 8;
  /** CS manager message package.  */
  public static final int CSMGR = 3 << 8;
  /** Engine message package. */
  public static final int ENGINE = 4 << 8;
  /** LCXAPI message package. */
  public static final int LCXAPI = 5 << 8;
  /** LCXINT message package. */
  public static final int LCXINT = 6 << 8;
  /** Document driver message package. */
  public static final int DRIVER_DOC = 16 << 8;
  /** View driver message package. */
  public static final int DRIVER_VIEW = 17 << 8;
  /** Message package. */
  public static final int MESSAGE = 18 << 8;
  /** SNMP message package. */
  public static final int SNMP = 19 << 8;
  /** Setup message package. */
  public static final int SETUP = 20 << 8;
  /** LCX message package. */
  public static final int LCX = 48 << 8;
  /** LCX exception message package. */
  public static final int LCXEX = 49 << 8;
  /** LCX exception field message package. */
  public static final int LCXEXFIELD = 50 << 8;
  /** External message package. */
  public static final int EXTERNAL = 112 << 8;
}
