/*
 * Holds one scale constant, set to the largest int value rather than 0.
 */
package lotus.lcjava;

public interface LCSCALE
{
  /** Zero scale. */
  public static final int ZERO = Integer.MAX_VALUE;
}
