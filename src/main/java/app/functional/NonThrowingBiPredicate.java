/*
 * A bi-predicate whose test defers to BiPredicates.constantFalse, and whose and, or and negate
 * build combined predicates through BiPredicates with this instance as the left operand.
 */
package app.functional;

public final class NonThrowingBiPredicate implements ThrowingBiPredicate {
  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final boolean test(Object first, Object second) {
    try {
      return BiPredicates.constantFalse(first, second);
    } catch (Throwable thrown) {
      // Rethrows whatever the helper threw, checked or not, because test declares no exceptions of
      // its own.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingBiPredicate and(ThrowingBiPredicate other) {
    return BiPredicates.and(this, other);
  }

  @Override
  public ThrowingBiPredicate negate() {
    return BiPredicates.negate(this);
  }

  @Override
  public ThrowingBiPredicate or(ThrowingBiPredicate other) {
    return BiPredicates.or(this, other);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
