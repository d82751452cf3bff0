/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package androidx.core.location;

public final class IlooIll_2 {
}
