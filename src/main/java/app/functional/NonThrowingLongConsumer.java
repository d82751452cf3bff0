package app.functional;

public final class NonThrowingLongConsumer implements ThrowingLongConsumer {
  /** The concrete implementation has been moved to a static function */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final void accept(long value) {
    try {
      // LongConsumers.noopAccept declares Throwable; sneakyThrow passes anything it throws through
      // unwrapped.
      LongConsumers.noopAccept(value);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingLongConsumer andThen(ThrowingLongConsumer after) {
    return LongConsumers.andThen(this, after);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
