/*
 * A unary double operator returning DoubleOperators.zero of its operand and rethrowing any
 * throwable from that helper undeclared; andThen and compose hand this instance to
 * DoubleOperators.compose and DoubleOperators.andThen respectively.
 */
package app.functional;

public final class NonThrowingDoubleZeroOperator implements ThrowingDoubleUnaryOperator {
  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final double applyAsDouble(double operand) {
    try {
      return DoubleOperators.zero(operand);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingDoubleUnaryOperator andThen(ThrowingDoubleUnaryOperator after) {
    return DoubleOperators.compose(this, after);
  }

  /**
   * Argument order matters: this operator is passed first and before second.
   */
  @Override
  public ThrowingDoubleUnaryOperator compose(ThrowingDoubleUnaryOperator before) {
    return DoubleOperators.andThen(this, before);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
