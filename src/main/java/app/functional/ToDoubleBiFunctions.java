package app.functional;

/**
 * Holder for the default ThrowingToDoubleBiFunction; its defaultDouble returns 0.0 for any pair of
 * arguments, nulls included.
 */
public final class ToDoubleBiFunctions {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingToDoubleBiFunction to initialize together with
    // this class.
    ThrowingToDoubleBiFunction instance = ThrowingToDoubleBiFunction.delegate;
  }

  /**
   * The shared default instance for all {@link ThrowingToDoubleBiFunction} type arguments.
   *
   * @param <T> The type of the first argument to the function
   * @param <U> The type of the second argument to the function
   * @return A throwing function instance. This method is safe to use with any raw type
   */
  @SuppressWarnings("unchecked")
  public static <T, U, E extends Throwable> ThrowingToDoubleBiFunction<T, U, E> instance() {
    // Every caller shares one object; the unchecked cast is erased, so nothing is checked against
    // T, U or E.
    return (ThrowingToDoubleBiFunction<T, U, E>) ThrowingToDoubleBiFunction.delegate;
  }

  /**
   * The default implementation of {@link ThrowingToDoubleBiFunction#applyAsDouble(Object, Object)}.
   * This method is safe to use with any raw type.
   *
   * @param first the first argument to the function
   * @param second the second argument to the function
   * @return Zero
   */
  @SuppressWarnings({"unused", "MethodMayBeStatic"})
  public static double defaultDouble(Object first, Object second) throws Throwable {
    return 0d;
  }
}
