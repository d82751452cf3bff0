package app.functional;

/** Houses the default (no-argument) implementation for {@link ThrowingDoubleToIntFunction}. */
public final class DoubleToIntFunctions {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingDoubleToIntFunction to initialize, so its
    // INSTANCE is created along with this class.
    ThrowingDoubleToIntFunction instance = ThrowingDoubleToIntFunction.INSTANCE;
  }

  /**
   * The shared default instance for all {@link ThrowingDoubleToIntFunction} type arguments.
   *
   * @return A throwing function instance. This method is safe to use with any raw type.
   */
  @SuppressWarnings({"unchecked", "MethodMayBeStatic"})
  public static <E extends Throwable> ThrowingDoubleToIntFunction<E> instance() {
    // Every caller gets the same object, whatever E; the cast is unchecked and erased.
    return (ThrowingDoubleToIntFunction<E>) ThrowingDoubleToIntFunction.INSTANCE;
  }

  /**
   * The default implementation of {@link ThrowingDoubleToIntFunction#applyAsInt(double)}.
   *
   * @param operand the function argument
   * @return Zero
   */
  @SuppressWarnings({"unused", "MethodMayBeStatic"})
  public static int defaultInt(double operand) throws Throwable {
    return 0;
  }
}
