package app.functional;

/**
 * Represents a predicate (boolean-valued function) of one {@code long} argument with the potential
 * to throw an exception.
 *
 * <p>This is the {@code long}-consuming primitive type specialization of {@code Predicate}.
 *
 * <p>It allows for the functional interfaces to throw checked exceptions, which is necessary in
 * many use cases involving long primitives.
 *
 * @param <E> the type of the exception that this predicate may throw
 */
public interface ThrowingLongPredicate<E extends Throwable> {
  /**
   * Interface constants are implicitly public static final; this one is created once when the
   * interface initializes and is shared by every caller.
   */
  ThrowingLongPredicate TRUE = new AlwaysTrueLongPredicate();

  /**
   * The raw type lets this one instance stand for every E; assigning it to
   * ThrowingLongPredicate<E> needs an unchecked conversion.
   */
  ThrowingLongPredicate FALSE = new AlwaysFalseLongPredicate();

  /**
   * Returns a composed predicate that represents a logical AND of this predicate and another.
   *
   * @param other a predicate that will be logically-ANDed with this predicate
   * @return the composed predicate
   */
  ThrowingLongPredicate<E> and(ThrowingLongPredicate<E> other);

  /**
   * Tests the predicate on the given value.
   *
   * @param value the input value for the predicate
   * @return a boolean value indicating the result of the test
   * @throws E if an exception occurs during the test
   */
  boolean test(long value) throws E;

  /**
   * Returns a composed predicate that represents a logical OR of this predicate and another.
   *
   * @param other a predicate that will be logically-ORed with this predicate
   * @return the composed predicate
   */
  ThrowingLongPredicate<E> or(ThrowingLongPredicate<E> other);

  /**
   * Returns a predicate that represents the logical negation of this predicate.
   *
   * @return the negated predicate
   */
  ThrowingLongPredicate<E> negate();
}
