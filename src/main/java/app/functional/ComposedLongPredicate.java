package app.functional;

/**
 * Represents a predicate that combines two {@link ThrowingLongPredicate} instances using logical
 * AND.
 */
public final class ComposedLongPredicate implements ThrowingLongPredicate {
  /** The first predicate to apply */
  public final ThrowingLongPredicate first;

  /** The second predicate to apply */
  public final ThrowingLongPredicate second;

  /**
   * Fields are final and public, so the pair can be inspected but never changed; nulls are stored
   * as given.
   */
  public ComposedLongPredicate(ThrowingLongPredicate first, ThrowingLongPredicate second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Applies the test of the first predicate and the second predicate to the same input.
   *
   * @param value the input value for the test
   * @return {@code true} if the first and second predicates return {@code true} for the input
   */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final boolean test(long value) {
    try {
      // The override declares no checked exception; any throwable from either predicate still
      // propagates unwrapped through sneakyThrow.
      return LongPredicates.andTest(first, second, value);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a composed predicate that represents the logical AND of this predicate and another.
   *
   * @param other the predicate to apply after this predicate is applied
   * @return a composed predicate that represents the logical AND of the two predicates
   */
  @Override
  public ThrowingLongPredicate and(ThrowingLongPredicate other) {
    // Returns a new wrapper around this; this instance itself is never modified.
    return LongPredicates.and(this, other);
  }

  /**
   * Returns a composed predicate that represents the logical OR of this predicate and another.
   *
   * @param other the predicate to apply after the current predicate
   * @return a composed predicate that represents the logical OR of the two predicates
   */
  @Override
  public ThrowingLongPredicate or(ThrowingLongPredicate other) {
    return LongPredicates.or(this, other);
  }

  /**
   * Returns a predicate that represents the logical negation of this predicate.
   *
   * @return a negated predicate of the current LongPredicate
   */
  @Override
  public ThrowingLongPredicate negate() {
    return LongPredicates.negate(this);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
    // checked throwable; the erased cast rethrows the original object.
    throw (T) t;
  }
}
