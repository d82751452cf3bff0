/*
 * Computes the floor of log base 2 of an int via natural logarithms.
 */
package measure;

public final class BitMath {
    public static final int floorLog2(int x) {
        return (int)(Math.log(x)/Math.log(2));
    }
}
