package app.functional;

/**
 * A functional interface for a function that converts an integer into a double and may throw an
 * exception of type {@code E} during its execution.
 *
 * <p>This interface extends the capabilities of {@code IntToDoubleFunction} from the Java standard
 * library by allowing it to throw checked exceptions, thereby facilitating the use of lambda
 * expressions in contexts where exception handling is necessary.
 *
 * <p>The method {@code applyAsDouble(int value)} takes an integer input and returns a double,
 * potentially throwing an exception of type {@code E}.
 *
 * @param <E> the type of exception that may be thrown
 */
@FunctionalInterface
public interface ThrowingIntToDoubleFunction<E extends Throwable> {
  /**
   * Raw shared instance bound to IntToDoubleFunctions.defaultDouble; being raw, it converts to any
   * ThrowingIntToDoubleFunction<E> only with an unchecked cast or conversion.
   */
  ThrowingIntToDoubleFunction INSTANCE = IntToDoubleFunctions::defaultDouble;

  /**
   * Applies this function to the given argument.
   *
   * @param value the input value
   * @return the function result
   * @throws E if an exception occurs
   */
  double applyAsDouble(int value) throws E;
}
