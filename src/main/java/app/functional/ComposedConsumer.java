package app.functional;

/** A composed consumer */
public final class ComposedConsumer implements ThrowingConsumer {
  /** The first consumer to run */
  public final ThrowingConsumer first;

  /** The second consumer to run */
  public final ThrowingConsumer second;

  /**
   * Both consumers are stored as given; the fields are final and public so the chain can be
   * inspected but not altered.
   */
  public ComposedConsumer(ThrowingConsumer first, ThrowingConsumer second) {
    this.first = first;
    this.second = second;
  }

  /**
   * The implementation of {@link ThrowingConsumer#accept(Object)}. Passes the argument to the first
   * consumer, then to the second.
   */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final void accept(Object t) {
    try {
      ThrowingConsumers.acceptBoth(first, second, t);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingConsumer andThen(ThrowingConsumer after) {
    return ThrowingConsumers.andThen(this, after);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // T is inferred as RuntimeException where called, so the compiler accepts this; the erased
    // cast rethrows the original throwable.
    throw (T) t;
  }
}
