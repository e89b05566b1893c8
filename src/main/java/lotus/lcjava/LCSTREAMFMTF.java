package lotus.lcjava;

public interface LCSTREAMFMTF
{
    /**
     * Every generic format in LCSTREAMFMT also carries this bit.
     */
    static final int BINARY                      = 0x40000000;    /* chunks of raw data */
}
