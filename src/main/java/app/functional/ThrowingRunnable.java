package app.functional;

/**
 * A {@link Runnable}-like functional interface whose {@code run} method may throw an exception of
 * type {@code E}.
 */
@FunctionalInterface
public interface ThrowingRunnable<E extends Throwable> {

  /**
   * The only abstract method, so lambdas and method references can implement this interface.
   */
  void run() throws E;
}
