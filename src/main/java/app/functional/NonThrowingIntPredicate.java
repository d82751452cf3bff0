/*
 * An int predicate that is true for every input, since IntPredicates.alwaysTrue returns true, and
 * that combines with others through IntPredicates.
 */
package app.functional;

public final class NonThrowingIntPredicate implements ThrowingIntPredicate {
  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final boolean test(int value) {
    try {
      return IntPredicates.alwaysTrue(value);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingIntPredicate and(ThrowingIntPredicate other) {
    // IntPredicates.and throws NullPointerException when other is null and otherwise wraps both in
    // a ComposedIntPredicate.
    return IntPredicates.and(this, other);
  }

  @Override
  public ThrowingIntPredicate negate() {
    // Wraps this in a NegatedIntPredicate.
    return IntPredicates.negate(this);
  }

  @Override
  public ThrowingIntPredicate or(ThrowingIntPredicate other) {
    return IntPredicates.or(this, other);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
