package app.functional;

/** Houses the default (no-argument) implementation for {@link ThrowingToIntFunction}. */
public final class ToIntFunctions {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingToIntFunction to initialize, so INSTANCE is
    // created along with this class.
    ThrowingToIntFunction instance = ThrowingToIntFunction.INSTANCE;
  }

  /**
   * The shared default instance for all {@link ThrowingToIntFunction} parameterizations.
   *
   * @return A throwing function instance. This method is safe to use with any raw type.
   */
  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> ThrowingToIntFunction<T, E> instance() {
    // One shared object for every T and E; defaultInt ignores its argument and returns 0, so the
    // unchecked cast holds.
    return (ThrowingToIntFunction<T, E>) ThrowingToIntFunction.INSTANCE;
  }

  /**
   * The default implementation of {@link ThrowingToIntFunction#applyAsInt(Object)}. This method is
   * safe to use with any raw type.
   *
   * @param t the function argument
   * @return Zero
   */
  @SuppressWarnings({"unused", "MethodMayBeStatic"})
  public static int defaultInt(Object t) throws Throwable {
    return 0;
  }
}
