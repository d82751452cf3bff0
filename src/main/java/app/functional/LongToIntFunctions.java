package app.functional;

/** Houses the default (no-argument) implementation for {@link ThrowingLongToIntFunction}. */
public final class LongToIntFunctions {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingLongToIntFunction to initialize along with
    // this class.
    ThrowingLongToIntFunction instance = ThrowingLongToIntFunction.INSTANCE;
  }

  /**
   * The shared default instance for all {@link ThrowingLongToIntFunction} parameterizations.
   *
   * @return A throwing function instance. This method is safe to use with any raw type.
   */
  @SuppressWarnings({"unchecked", "MethodMayBeStatic"})
  public static <E extends Throwable> ThrowingLongToIntFunction<E> instance() {
    // All callers get the same object; defaultInt returns 0 for any long, so the unchecked cast
    // fits every E.
    return (ThrowingLongToIntFunction<E>) ThrowingLongToIntFunction.INSTANCE;
  }

  /**
   * The default implementation of {@link ThrowingLongToIntFunction#applyAsInt(long)}.
   *
   * @param operand the function argument
   * @return Zero
   */
  @SuppressWarnings({"unused", "MethodMayBeStatic"})
  public static int defaultInt(long operand) throws Throwable {
    return 0;
  }
}
