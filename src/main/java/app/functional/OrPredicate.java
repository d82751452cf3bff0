package app.functional;

public final class OrPredicate implements ThrowingPredicate {
  /** The first predicate to apply */
  public final ThrowingPredicate first;

  /** The second predicate to apply */
  public final ThrowingPredicate second;

  /**
   * Both predicates are stored as given in final public fields; nulls only fail once test runs.
   */
  public OrPredicate(ThrowingPredicate first, ThrowingPredicate second) {
    this.first = first;
    this.second = second;
  }

  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings({"EqualsAndHashcode"})
  public final boolean test(Object o) {
    try {
      // orTest short-circuits: second is tested only when first returns false, and a throwable
      // from either escapes unwrapped.
      return Predicates.orTest(first, second, o);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingPredicate and(ThrowingPredicate other) {
    return Predicates.and(this, other);
  }

  @Override
  public ThrowingPredicate negate() {
    return Predicates.negate(this);
  }

  @Override
  public ThrowingPredicate or(ThrowingPredicate other) {
    return Predicates.or(this, other);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
