package app.functional;

/**
 * Holder for the default ThrowingObjDoubleConsumer; noop ignores both arguments, so one instance
 * fits every T and E.
 */
public final class ObjDoubleConsumers {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingObjDoubleConsumer to initialize along with
    // this class.
    ThrowingObjDoubleConsumer instance = ThrowingObjDoubleConsumer.delegate;
  }

  /**
   * The shared default instance for all {@link ThrowingObjDoubleConsumer} type parameterizations.
   *
   * @return A throwing consumer instance. This method is safe to use with any raw type.
   */
  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> ThrowingObjDoubleConsumer<T, E> instance() {
    return (ThrowingObjDoubleConsumer<T, E>) ThrowingObjDoubleConsumer.delegate;
  }

  /**
   * The default implementation of the {@link ThrowingObjDoubleConsumer} operation. This method is
   * safe to use with any raw type.
   *
   * @param t the first input argument
   * @param first the second input argument
   */
  @SuppressWarnings({"unused", "EmptyMethod", "MethodMayBeStatic"})
  public static void noop(Object t, double first) throws Throwable {}
}
