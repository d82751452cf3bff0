package app.functional;

/** Houses the default (no-argument) implementation for {@link ThrowingToLongFunction}. */
public final class ToLongFunctions {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingToLongFunction to initialize along with this
    // class.
    ThrowingToLongFunction instance = ThrowingToLongFunction.INSTANCE;
  }

  /**
   * The shared default instance for all {@link ThrowingToLongFunction} parameterizations.
   *
   * @return A throwing function instance. This method is safe to use with any raw type.
   */
  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> ThrowingToLongFunction<T, E> instance() {
    // All callers share one object; defaultLong returns 0L for any input, so the unchecked cast
    // fits every T and E.
    return (ThrowingToLongFunction<T, E>) ThrowingToLongFunction.INSTANCE;
  }

  /**
   * The default implementation of {@link ThrowingToLongFunction#applyAsLong(Object)}. This method
   * is safe to use with any raw type.
   *
   * @param value the function argument
   * @return Zero
   */
  @SuppressWarnings({"unused", "MethodMayBeStatic"})
  public static long defaultLong(Object value) throws Throwable {
    return 0L;
  }
}
