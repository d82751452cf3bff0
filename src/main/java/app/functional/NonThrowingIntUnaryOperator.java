package app.functional;

public final class NonThrowingIntUnaryOperator implements ThrowingIntUnaryOperator {
  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final int applyAsInt(int operand) {
    // The delegate declares Throwable while this override declares nothing; the catch and
    // sneakyThrow let any throwable through unwrapped.
    try {
      return IntFunctions.zero(operand);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingIntUnaryOperator andThen(ThrowingIntUnaryOperator after) {
    return IntFunctions.compose(this, after);
  }

  @Override
  public ThrowingIntUnaryOperator compose(ThrowingIntUnaryOperator before) {
    return IntFunctions.andThen(this, before);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
