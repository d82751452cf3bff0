package app.functional;

/** Houses the default (no-argument) implementation for {@link ThrowingToIntBiFunction}. */
public final class ToIntBiFunctions {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingToIntBiFunction to initialize along with this
    // class.
    ThrowingToIntBiFunction instance = ThrowingToIntBiFunction.INSTANCE;
  }

  /**
   * The shared default instance for all {@link ThrowingToIntBiFunction} type arguments.
   *
   * @return A throwing function instance. This method is safe to use with any raw type.
   */
  @SuppressWarnings({"unchecked", "MethodMayBeStatic"})
  public static <T, U, E extends Throwable> ThrowingToIntBiFunction<T, U, E> instance() {
    // Every caller gets the same object; defaultInt returns 0 for any two arguments, so the
    // unchecked cast fits all T, U and E.
    return (ThrowingToIntBiFunction<T, U, E>) ThrowingToIntBiFunction.INSTANCE;
  }

  /**
   * The default implementation of {@link ThrowingToIntBiFunction#applyAsInt(Object, Object)}. This
   * method is safe to use with any raw type.
   *
   * @param first the first argument to the function
   * @param second the second argument to the function
   * @return Zero
   */
  @SuppressWarnings({"unused", "MethodMayBeStatic"})
  public static int defaultInt(Object first, Object second) throws Throwable {
    return 0;
  }
}
