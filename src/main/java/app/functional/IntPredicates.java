package app.functional;

import java.util.Objects;

/**
 * This utility class provides implementations of operations prefixed by {@code and}, {@code or},
 * and {@code negate}.
 */
public final class IntPredicates {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingIntPredicate to initialize, so its shared
    // constants exist once this class does.
    ThrowingIntPredicate instance = ThrowingIntPredicate.alwaysTrue;
  }

  /**
   * Returns a composite {@link ThrowingIntPredicate} that evaluates this predicate and the other
   * using short-circuit {@code and} logic.
   *
   * @param first the first predicate
   * @param second the second predicate
   * @return a composite {@link ThrowingIntPredicate}
   * @implNote Let's see how {@link ComposedIntPredicate} implements it.
   * @see ComposedIntPredicate
   */
  @SuppressWarnings("unchecked")
  public static ThrowingIntPredicate and(
      final ThrowingIntPredicate first, final ThrowingIntPredicate second) {
    // Only second is checked, and at once; a null first is accepted and fails with
    // NullPointerException on the first test.
    Objects.requireNonNull(second);
    return new ComposedIntPredicate(first, second);
  }

  /**
   * Returns the shared always-false {@link ThrowingIntPredicate}.
   *
   * @param <E> the type of throwable
   * @return the shared {@link ThrowingIntPredicate}
   */
  @SuppressWarnings("unchecked")
  public static <E extends Throwable> ThrowingIntPredicate<E> falsePredicate() {
    // The shared field is raw; this unchecked return gives the same object to every E.
    return ThrowingIntPredicate.alwaysFalse;
  }

  /**
   * Returns the shared always-true {@link ThrowingIntPredicate}.
   *
   * @param <E> the type of throwable
   * @return the shared {@link ThrowingIntPredicate}
   */
  @SuppressWarnings("unchecked")
  public static <E extends Throwable> ThrowingIntPredicate<E> truePredicate() {
    // Same object for every E, via an unchecked return of the raw field.
    return ThrowingIntPredicate.alwaysTrue;
  }

  /**
   * Returns a composite {@link ThrowingIntPredicate} that evaluates the result of this predicate,
   * negating it.
   *
   * @param first the predicate to negate
   * @return a composite {@link ThrowingIntPredicate}
   * @implNote Let's see how {@link NegatedIntPredicate} implements it.
   * @see NegatedIntPredicate
   */
  public static ThrowingIntPredicate negate(ThrowingIntPredicate first) {
    // No null check: a null predicate is stored and fails with NullPointerException only when
    // tested.
    return new NegatedIntPredicate(first);
  }

  /**
   * Returns a composite {@link ThrowingIntPredicate} that evaluates this predicate and the other
   * using short-circuit {@code or} logic.
   *
   * @param first the first predicate
   * @param second the second predicate
   * @return a composite {@link ThrowingIntPredicate}
   * @implNote Let's see how {@link AndIntPredicate} implements it.
   * @see AndIntPredicate
   */
  @SuppressWarnings("unchecked")
  public static ThrowingIntPredicate or(
      final ThrowingIntPredicate first, final ThrowingIntPredicate second) {
    // Only second is checked at once; a null first is passed on.
    Objects.requireNonNull(second);
    return new AndIntPredicate(first, second);
  }

  /**
   * The concrete implementation of {@link ThrowingIntPredicate#test(int)}. This provides a concrete
   * implementation for the {@link ComposedIntPredicate} class.
   *
   * @param first the first predicate
   * @param second the second predicate
   * @param value the argument value
   */
  public static boolean andTest(
      ThrowingIntPredicate first, ThrowingIntPredicate second, int value) throws Throwable {
    // Short-circuits: second is never called for a value that first rejects, so it cannot throw
    // for that value.
    return first.test(value) && second.test(value);
  }

  /** Always returns {@code false}. */
  @SuppressWarnings("MethodMayBeStatic")
  public static boolean alwaysFalse(int value) throws Throwable {
    // The value is ignored, so the result is false for every int, including 0 and negatives.
    return false;
  }

  /** Always returns {@code true}. */
  @SuppressWarnings("MethodMayBeStatic")
  public static boolean alwaysTrue(int value) throws Throwable {
    // The value is ignored, so the result is true for every int.
    return true;
  }

  /**
   * The concrete implementation of {@link ThrowingIntPredicate#test(int)}. This provides a concrete
   * implementation for the {@link NegatedIntPredicate} class.
   *
   * @param predicate the predicate to negate
   * @param arg the argument value
   */
  public static boolean negatedTest(ThrowingIntPredicate predicate, int arg) throws Throwable {
    // An exception from predicate propagates unchanged; only a normal result is negated.
    return !predicate.test(arg);
  }

  /**
   * The concrete implementation of {@link ThrowingIntPredicate#test(int)}. This provides a concrete
   * implementation for the {@link AndIntPredicate} class.
   *
   * @param first the first predicate
   * @param second the second predicate
   * @param value the argument value
   */
  public static boolean orTest(ThrowingIntPredicate first, ThrowingIntPredicate second, int value)
      throws Throwable {
    // Short-circuits: second runs only when first returns false; if first throws, second is never
    // tried.
    return first.test(value) || second.test(value);
  }
}
