/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of connections and their one connector, jdbc.
 */
package standin;

final class Connections
{
    /** The one connector that the stand-in offers. */
    static final String CONNECTOR = "jdbc";

    private Connections() {}
}
