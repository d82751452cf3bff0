package app.functional;

/**
 * Represents an operation that accepts a single {@code int} input argument and returns no result.
 *
 * <p>This is the primitive type specialization of {@code Consumer} for {@code int}. Unlike most
 * other functional interfaces, {@code ThrowingIntConsumer} is expected to operate via side-effects.
 *
 * <p>This functional interface includes a method {@code accept(int value)} that throws an exception
 * of type {@code E} and a shared no-op consumer instance {@code NOOP}.
 *
 * @param <E> the type of the exception that this consumer may throw
 */
public interface ThrowingIntConsumer<E extends Throwable> {
  /**
   * With andThen abstract too, this interface cannot be a lambda target, so NOOP is a class
   * instance; raw so any E can share it.
   */
  ThrowingIntConsumer NOOP = new NoOpIntConsumer();

  /**
   * Returns a composed {@code ThrowingIntConsumer} that performs, in sequence, this operation
   * followed by the {@code after} operation.
   *
   * @param after the operation to perform after this operation
   * @return a composed {@code ThrowingIntConsumer} that performs in sequence this operation
   *     followed by the {@code after} operation
   */
  ThrowingIntConsumer<E> andThen(ThrowingIntConsumer<E> after);

  /**
   * Performs this operation on the given argument.
   *
   * @see NoOpIntConsumer
   */
  void accept(int value) throws E;
}
