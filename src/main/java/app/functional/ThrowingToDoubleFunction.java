package app.functional;

/**
 * A functional interface for a function that takes an object and returns a double, with the
 * capability to throw an exception of type {@code E} when applied.
 *
 * @param <T> the type of the input to the function
 * @param <E> the type of the exception that may be thrown
 */
@FunctionalInterface
public interface ThrowingToDoubleFunction<T, E extends Throwable> {
  ThrowingToDoubleFunction INSTANCE = ToDoubleFunctions::defaultDouble;

  /**
   * Applies this function to the given argument.
   *
   * @param value the input object
   * @return the function result as a double
   * @throws E if an exception occurs
   */
  double applyAsDouble(T value) throws E;
}
