/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package androidx.core.view;

public final class L1lol_2 {
}
