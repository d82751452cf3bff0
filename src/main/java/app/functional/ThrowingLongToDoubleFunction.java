/*
 * Long-to-double function that may throw E, with a shared raw instance bound to
 * LongToDoubleFunctions.delegate.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingLongToDoubleFunction<E extends Throwable> {
    ThrowingLongToDoubleFunction delegate = LongToDoubleFunctions::delegate;

    double applyAsDouble(long value) throws E;
}
