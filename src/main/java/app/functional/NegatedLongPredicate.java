package app.functional;

/** The concrete negation of a long predicate */
public final class NegatedLongPredicate implements ThrowingLongPredicate {
  /** The predicate to retrieve and then negate */
  public final ThrowingLongPredicate predicate;

  /**
   * The wrapped predicate is stored as given; a null one only fails with NullPointerException when
   * test runs.
   */
  public NegatedLongPredicate(ThrowingLongPredicate predicate) {
    this.predicate = predicate;
  }

  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final boolean test(long value) {
    try {
      // Any throwable from the wrapped predicate reaches the caller unwrapped through sneakyThrow.
      return LongPredicates.negatedTest(predicate, value);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingLongPredicate and(ThrowingLongPredicate other) {
    return LongPredicates.and(this, other);
  }

  @Override
  public ThrowingLongPredicate negate() {
    // Builds a new wrapper around this instance; this object itself stays unchanged.
    return LongPredicates.negate(this);
  }

  @Override
  public ThrowingLongPredicate or(ThrowingLongPredicate other) {
    return LongPredicates.or(this, other);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
