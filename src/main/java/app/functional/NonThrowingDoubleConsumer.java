package app.functional;

public final class NonThrowingDoubleConsumer implements ThrowingDoubleConsumer {
  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final void accept(double value) {
    try {
      // DoubleConsumers.noOp declares Throwable; sneakyThrow passes anything it throws through
      // unwrapped.
      DoubleConsumers.noOp(value);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingDoubleConsumer andThen(ThrowingDoubleConsumer after) {
    return DoubleConsumers.andThen(this, after);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
