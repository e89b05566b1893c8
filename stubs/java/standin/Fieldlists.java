/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The natives of field lists.
 */
package standin;

final class Fieldlists
{
    private Fieldlists() {}
}
