package lotus.lcjava;

/** Class to Store API Version */
public class LCApiVersion
{
  /** Structure version. */
  public int lcStructureVersion =0;
  /** Major version. */
  public int lcMajorVersion =0;
  /** Minor version. */
  public int lcMinorVersion =0;
  /** Build number. */
  public String lcBuildNumber =new String();
};
