package app.functional;

/** Houses the default (no-argument) implementation for {@link ThrowingObjLongConsumer}. */
public final class ObjLongConsumers {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingObjLongConsumer to initialize, creating
    // INSTANCE together with this class.
    ThrowingObjLongConsumer instance = ThrowingObjLongConsumer.INSTANCE;
  }

  /**
   * The shared default instance for all {@link ThrowingObjLongConsumer} parameterizations.
   *
   * @return A throwing consumer instance. This method is safe to use with any raw type.
   */
  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> ThrowingObjLongConsumer<T, E> instance() {
    // One shared object for every T and E; noop ignores both arguments, so the unchecked cast
    // holds.
    return (ThrowingObjLongConsumer<T, E>) ThrowingObjLongConsumer.INSTANCE;
  }

  /**
   * The default implementation of {@link ThrowingObjLongConsumer#acceptWithLong(Object, long)}.
   * This method is safe to use with any raw type.
   *
   * @param t the first input argument
   * @param value the second input argument
   */
  @SuppressWarnings({"unused", "EmptyMethod", "MethodMayBeStatic"})
  public static void noop(Object t, long value) throws Throwable {}
}
