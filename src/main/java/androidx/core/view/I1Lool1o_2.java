/*
 * Declares a final class without fields or methods, so it holds nothing.
 */
package androidx.core.view;

public final class I1Lool1o_2 {
}
