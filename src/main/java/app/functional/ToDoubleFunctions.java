package app.functional;

/** Houses the default (no-argument) implementation for {@link ThrowingToDoubleFunction}. */
public final class ToDoubleFunctions {
  // Initializes the shared instance together with this class
  static {
    // Reading this non-constant interface field makes ThrowingToDoubleFunction initialize, so
    // INSTANCE exists once this class is initialized.
    ThrowingToDoubleFunction instance = ThrowingToDoubleFunction.INSTANCE;
  }

  /**
   * The shared default instance for all {@link ThrowingToDoubleFunction} type arguments.
   *
   * @return A throwing function instance. This method is safe to use with any raw type.
   */
  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> ThrowingToDoubleFunction<T, E> instance() {
    // The unchecked cast holds for any T and E, since defaultDouble accepts any Object and always
    // returns 0.0.
    return (ThrowingToDoubleFunction<T, E>) ThrowingToDoubleFunction.INSTANCE;
  }

  /**
   * The default implementation of {@link ThrowingToDoubleFunction#applyAsDouble(Object)}. This
   * method is safe to use with any raw type.
   *
   * @param first the function argument
   * @return Zero
   */
  @SuppressWarnings({"unused", "MethodMayBeStatic"})
  public static double defaultDouble(Object first) throws Throwable {
    return 0d;
  }
}
