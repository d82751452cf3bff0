/*
 * Value-returning call that may throw E.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingCallable<R, E extends Throwable> {
    R call() throws E;
}
