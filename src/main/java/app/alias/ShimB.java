/*
 * Final subclass of SecondaryBase that adds no members and inherits everything unchanged.
 */
package app.alias;

public final class ShimB extends SecondaryBase {
    // 空实现
}
