package app.functional;

/** Houses the default (no-argument) implementation for {@link ThrowingDoubleToIntOperator}. */
public final class DoubleIntOperators {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingDoubleToIntOperator to initialize along with
    // this class.
    ThrowingDoubleToIntOperator instance = ThrowingDoubleToIntOperator.INSTANCE;
  }

  /**
   * The shared default instance for {@link ThrowingDoubleToIntOperator}.
   *
   * @return A throwing operator instance.
   */
  @SuppressWarnings({"unchecked", "MethodMayBeStatic"})
  public static <E extends Throwable> ThrowingDoubleToIntOperator<E> instance() {
    // All callers share one object; defaultInt returns 0 for every operand, NaN included, so the
    // unchecked cast fits any E.
    return (ThrowingDoubleToIntOperator<E>) ThrowingDoubleToIntOperator.INSTANCE;
  }

  /**
   * The default implementation of {@link ThrowingDoubleToIntOperator#applyAsInt(double)}.
   *
   * @param operand the operator argument
   * @return Zero
   */
  @SuppressWarnings({"unused", "MethodMayBeStatic"})
  public static int defaultInt(double operand) throws Throwable {
    return 0;
  }
}
