/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * What an LCCurrency holds: a count of ten-thousandths (LCMAX.CURRENCY_SCALE).
 */
package standin;

final class CurrencyState
{
    long units;
}
