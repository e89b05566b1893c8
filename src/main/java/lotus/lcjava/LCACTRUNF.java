/*
 * Holds one int constant whose value, 0x0001, occupies only the lowest bit.
 */
package lotus.lcjava;

public interface LCACTRUNF
{
  public static final int SYNCHRONOUS =0x0001;
}
