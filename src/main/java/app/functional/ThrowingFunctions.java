package app.functional;

import java.util.Objects;

/** Houses the default (no-argument) implementation for {@link ThrowingFunction}. */
public final class ThrowingFunctions {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingFunction to initialize, so INSTANCE is created
    // along with this class.
    ThrowingFunction instance = ThrowingFunction.INSTANCE;
  }

  /**
   * The shared default instance for all {@link ThrowingFunction} type arguments.
   *
   * @return A throwing function instance. This method is safe to use with any raw type.
   */
  @SuppressWarnings("unchecked")
  public static <T, R, E extends Throwable> ThrowingFunction<T, R, E> instance() {
    // One shared object for all T, R and E; the unchecked cast is erased and checks nothing.
    return (ThrowingFunction<T, R, E>) ThrowingFunction.INSTANCE;
  }

  /**
   * Returns a composed {@code ThrowingFunction} that first applies the {@code before} function to
   * its input, and then applies the {@code after} function to the result.
   *
   * @param before the function to apply first
   * @param after the function to apply after the before function is applied
   * @return a composed function instance that first applies the {@code before} and then applies
   *     {@code after} function
   * @throws NullPointerException if after is null
   */
  public static ThrowingFunction compose(ThrowingFunction before, ThrowingFunction after) {
    // Only after is checked, and at once; before is passed on even when null.
    Objects.requireNonNull(after);
    return new ComposedFunction(before, after);
  }

  /** Returns its argument unchanged. */
  public static Object identityApply(Object arg) throws Throwable {
    return arg;
  }

  /** Always returns {@code null}. */
  @SuppressWarnings("MethodMayBeStatic")
  public static Object returnNull(Object arg) throws Throwable {
    return null;
  }

  /**
   * Returns a composed {@code ThrowingFunction} that first applies the {@code after} function to
   * its input, and then applies the {@code before} function to the result.
   *
   * @param before the function applied to the result
   * @param after the function applied to the input
   * @return a composed function instance that first applies {@code after} and then applies {@code
   *     before}
   * @throws NullPointerException if after is null
   */
  public static ThrowingFunction andThen(ThrowingFunction before, ThrowingFunction after) {
    Objects.requireNonNull(after);
    // Maps before to ComposedFunction2.first and after to second; applying runs after, then
    // before: with before x*2 and after x+1, input 3 gives 4, then 8.
    return new ComposedFunction2(before, after);
  }

  /** Applies {@code after} to the result of {@code before} */
  public static Object andThenApply(ThrowingFunction before, ThrowingFunction after, Object arg)
      throws Throwable {
    // before runs first: with before x*2 and after x+1, input 3 gives 6, then 7.
    return after.apply(before.apply(arg));
  }

  /** Applies {@code before} to the result of {@code after} */
  public static Object composeApply(ThrowingFunction before, ThrowingFunction after, Object arg)
      throws Throwable {
    // after runs first: with before x*2 and after x+1, input 3 gives 4, then 8.
    return before.apply(after.apply(arg));
  }

  /**
   * Returns a {@code ThrowingFunction} that always returns its input argument.
   *
   * @param <T> the type of input and output objects to the function
   * @param <E> the type of throwable to be thrown
   * @return a function always returning its input argument
   */
  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> ThrowingFunction<T, T, E> identity() {
    // Creates a new instance on every call, so results of separate calls are never the same
    // object.
    return (ThrowingFunction<T, T, E>) new IdentityFunction();
  }
}
