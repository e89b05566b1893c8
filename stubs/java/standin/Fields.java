/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of fields.
 */
package standin;

final class Fields
{
    private Fields() {}
}
