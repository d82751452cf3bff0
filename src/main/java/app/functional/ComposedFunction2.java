package app.functional;

/** A concrete composed function, which allows first/second access */
public final class ComposedFunction2 implements ThrowingFunction {
  /** The function applied to the result of the second one */
  public final ThrowingFunction first;

  /** The function applied to the input */
  public final ThrowingFunction second;

  /**
   * Both functions are stored as given; a null one only fails with NullPointerException when apply
   * runs.
   */
  public ComposedFunction2(ThrowingFunction first, ThrowingFunction second) {
    this.first = first;
    this.second = second;
  }

  /**
   * The implementation of {@link ThrowingFunction#apply(Object)}. Applies {@code first} to the
   * result of applying {@code second} to the argument.
   */
  @Override
  @SuppressWarnings("EqualsAndHashcode")
  public final Object apply(Object arg) {
    try {
      // second runs on arg, then first on its result: with second x+1 and first x*2, arg 3 gives
      // 4, then 8.
      return ThrowingFunctions.composeApply(first, second, arg);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ThrowingFunction andThen(ThrowingFunction after) {
    return ThrowingFunctions.compose(this, after);
  }

  @Override
  public ThrowingFunction compose(ThrowingFunction before) {
    return ThrowingFunctions.andThen(this, before);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
