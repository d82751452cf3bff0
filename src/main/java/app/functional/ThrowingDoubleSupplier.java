/*
 * Functional interface supplying a double whose getter may throw E.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingDoubleSupplier<E extends Throwable> {
  double getAsDouble() throws E;
}
