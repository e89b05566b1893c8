/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of datetime values.
 */
package standin;

final class Datetimes
{
    private Datetimes() {}
}
