/*
 * Final subclass of PrimaryBase that adds no members and inherits everything unchanged.
 */
package app.alias;

public final class ShimA extends PrimaryBase {
    // 空实现
}
