/*
 * Int supplier whose getAsInt may throw E.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingIntSupplier<E extends Throwable> {
    int getAsInt() throws E;
}
