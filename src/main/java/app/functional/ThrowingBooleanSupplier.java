/*
 * Boolean supplier whose getAsBoolean may throw E.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingBooleanSupplier<E extends Throwable> {
    boolean getAsBoolean() throws E;
}
