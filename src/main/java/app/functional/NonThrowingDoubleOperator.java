/*
 * A unary double operator whose result comes from DoubleOperators.applyIdentity; andThen routes to
 * DoubleOperators.compose and compose routes to DoubleOperators.andThen, each with this as the
 * first argument.
 */
package app.functional;

public final class NonThrowingDoubleOperator implements ThrowingDoubleUnaryOperator {
  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final double applyAsDouble(double operand) {
    try {
      return DoubleOperators.applyIdentity(operand);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingDoubleUnaryOperator andThen(ThrowingDoubleUnaryOperator after) {
    return DoubleOperators.compose(this, after);
  }

  @Override
  public ThrowingDoubleUnaryOperator compose(ThrowingDoubleUnaryOperator before) {
    return DoubleOperators.andThen(this, before);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // The unchecked cast is erased, so the original throwable propagates unchanged while callers
    // only see a RuntimeException type.
    throw (T) t;
  }
}
