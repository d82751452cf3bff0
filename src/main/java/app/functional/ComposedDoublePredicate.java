package app.functional;

/** A predicate that negates its delegate, which stays accessible */
public final class ComposedDoublePredicate implements ThrowingDoublePredicate {
  /** The delegate value to apply the negation to */
  public final ThrowingDoublePredicate delegate;

  /**
   * The delegate is stored as given in a final public field; a null delegate is accepted here.
   */
  public ComposedDoublePredicate(ThrowingDoublePredicate delegate) {
    this.delegate = delegate;
  }

  /**
   * Applies a negation to the delegate instance.
   *
   * @param value the input value for the test
   * @return {@code true} if the negated test returns {@code true} for the value
   */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final boolean test(double value) {
    try {
      // DoublePredicates.applyNegate declares Throwable; anything thrown while testing the
      // delegate reaches the caller unwrapped through sneakyThrow.
      return DoublePredicates.applyNegate(delegate, value);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a composed predicate that first applies this predicate and then applies the given
   * predicate.
   *
   * @param other the predicate to apply after this predicate
   * @return a new predicate which checks both conditions
   */
  @Override
  public ThrowingDoublePredicate and(ThrowingDoublePredicate other) {
    return DoublePredicates.and(this, other);
  }

  /**
   * Returns a predicate that represents the logical negation of this predicate.
   *
   * @return a new predicate which negates the result of this predicate
   */
  @Override
  public ThrowingDoublePredicate negate() {
    // Returns a new wrapper around this; this instance is never changed.
    return DoublePredicates.negate(this);
  }

  /**
   * Returns a composed predicate that represents the logical OR of this predicate and another.
   *
   * @param other the predicate to apply after this predicate
   * @return a new predicate which checks if either condition is satisfied
   */
  @Override
  public ThrowingDoublePredicate or(ThrowingDoublePredicate other) {
    return DoublePredicates.or(this, other);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // T is inferred as RuntimeException at the call site, so a checked throwable compiles; the
    // erased cast rethrows the original.
    throw (T) t;
  }
}
