/*
 * A unary int operator returning IntFunctions.applyIdentity of its operand; andThen uses
 * IntFunctions.compose and compose uses IntFunctions.andThen, each receiving this instance first.
 */
package app.functional;

public final class NonThrowingIntOperator implements ThrowingIntUnaryOperator {
  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final int applyAsInt(int operand) {
    try {
      return IntFunctions.applyIdentity(operand);
    } catch (Throwable thrown) {
      // Writing throw here lets the compiler treat this branch as ending the method without a
      // return value.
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
