/*
 * Consumer of an object and a double that may throw E, with a shared raw instance bound to
 * ObjDoubleConsumers.noop.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingObjDoubleConsumer<T, E extends Throwable> {
    ThrowingObjDoubleConsumer delegate = ObjDoubleConsumers::noop;

    void acceptDouble(T value, double amount) throws E;
}
