package app.functional;

/**
 * A functional interface for a function that takes an object of type {@code T} and returns a
 * primitive long. This interface allows for the possibility of throwing an exception of type {@code
 * E}.
 *
 * @param <T> The type of the input to the function.
 * @param <E> The type of the exception that may be thrown.
 */
@FunctionalInterface
public interface ThrowingToLongFunction<T, E extends Throwable> {
  /**
   * Raw shared default bound to ToLongFunctions.defaultLong, which returns 0L for any input,
   * including null.
   */
  ThrowingToLongFunction INSTANCE = ToLongFunctions::defaultLong;

  /**
   * Applies this function to the given argument.
   *
   * @param value the input value
   * @return the function result
   * @throws E if an exception occurs
   */
  long applyAsLong(T value) throws E;
}
