/*
 * A unary long operator returning LongOperators.applyIdentity of its operand; unlike the double
 * and int variants, andThen calls LongOperators.andThen and compose calls LongOperators.compose,
 * both with this first.
 */
package app.functional;

public final class NonThrowingLongUnaryOperator implements ThrowingLongUnaryOperator {
  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final long applyAsLong(long operand) {
    try {
      return LongOperators.applyIdentity(operand);
    } catch (Throwable thrown) {
      // Catching Throwable is needed because the helper declares throws Throwable while
      // applyAsLong declares nothing.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingLongUnaryOperator andThen(ThrowingLongUnaryOperator after) {
    return LongOperators.andThen(this, after);
  }

  @Override
  public ThrowingLongUnaryOperator compose(ThrowingLongUnaryOperator before) {
    return LongOperators.compose(this, before);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
