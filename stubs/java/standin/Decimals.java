/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of currency and numeric values.
 */
package standin;

final class Decimals
{
    private Decimals() {}
}
