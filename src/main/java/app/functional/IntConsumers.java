package app.functional;

import java.util.Objects;

/** Helper implementations for {@link ThrowingIntConsumer}. */
public final class IntConsumers {
  // Initializes the shared instance together with this class
  static {
    // Reading NOOP forces ThrowingIntConsumer to initialize, so the shared no-op instance exists
    // once this class does.
    ThrowingIntConsumer instance = ThrowingIntConsumer.NOOP;
  }

  /**
   * Returns a composed {@link ThrowingIntConsumer} that sequentially executes the primary consumer
   * and then the after consumer.
   *
   * @param first The primary consumer to be executed.
   * @param after The next consumer to be executed after the primary.
   * @return A composed consumer.
   * @throws NullPointerException if the after consumer is null.
   */
  public static ThrowingIntConsumer and(ThrowingIntConsumer first, ThrowingIntConsumer after) {
    // Only after is checked, and at once; a null first is accepted and fails with
    // NullPointerException when the composed consumer runs.
    Objects.requireNonNull(after);
    return new ComposedIntConsumer(first, after);
  }

  /**
   * Returns the default no-op implementation of the ThrowingIntConsumer interface, without throwing
   * an exception.
   *
   * @param <E> The type of the exception that may be thrown.
   * @return The default no-op ThrowingIntConsumer.
   */
  @SuppressWarnings("unchecked")
  public static <E extends Throwable> ThrowingIntConsumer<E> instance() {
    // Every caller gets the same raw NOOP object, unchecked-cast to the requested E.
    return (ThrowingIntConsumer<E>) ThrowingIntConsumer.NOOP;
  }

  /**
   * The concrete implementation of {@link ThrowingIntConsumer#accept(int)}.
   *
   * @param other The primary consumer to be executed.
   * @param after The next consumer to be executed after the primary.
   * @param arg0 The value passed to both consumers.
   * @throws Throwable if either consumer throws
   */
  @SuppressWarnings("MethodMayBeStatic")
  public static void acceptBoth(ThrowingIntConsumer other, ThrowingIntConsumer after, int arg0)
      throws Throwable {
    // Order matters: after sees the value only once other has finished, and if other throws, after
    // is never called for it.
    other.accept(arg0);
    after.accept(arg0);
  }

  /**
   * The default implementation of {@link ThrowingIntConsumer#accept(int)}.
   *
   * @implSpec This method ignores the input.
   */
  @SuppressWarnings({"EmptyMethod", "MethodMayBeStatic"})
  public static void noopAccept(int arg0) throws Throwable {}
}
