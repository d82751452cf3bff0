package app.functional;

import java.util.Objects;

/**
 * This utility class provides implementations of operations prefixed by {@code and}, {@code or},
 * and {@code negate}.
 */
public final class Predicates {
  // Initializes the shared instance together with this class
  static {
    // Reading the non-constant field forces ThrowingPredicate to initialize, so its shared
    // constants exist once this class does.
    ThrowingPredicate instance = ThrowingPredicate.alwaysTrue;
  }

  /**
   * Returns a composite {@link ThrowingPredicate} that evaluates this predicate and the other using
   * short-circuit {@code and} logic.
   *
   * @param first the first predicate
   * @param second the second predicate
   * @return a composite {@link ThrowingPredicate}
   * @implNote Let's see how {@link AndPredicate} implements it.
   * @see AndPredicate
   */
  public static ThrowingPredicate and(
      final ThrowingPredicate first, final ThrowingPredicate second) {
    // Only second is checked, and at once; a null first is accepted and fails with
    // NullPointerException on the first test call.
    Objects.requireNonNull(second);
    return new AndPredicate(first, second);
  }

  /**
   * Returns the shared always-false {@link ThrowingPredicate}.
   *
   * @param <T> the type of the input parameter
   * @param <E> the type of throwable
   * @return the shared {@link ThrowingPredicate}
   */
  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> ThrowingPredicate<T, E> falsePredicate() {
    // The shared field is raw, so this unchecked return hands the same object to every T and E.
    return ThrowingPredicate.alwaysFalse;
  }

  /**
   * Returns a composite {@link ThrowingPredicate} that evaluates the result of this predicate,
   * negating it.
   *
   * @param first the predicate to negate
   * @return a composite {@link ThrowingPredicate}
   * @implNote Let's see how {@link NotPredicate} implements it.
   * @see NotPredicate
   */
  public static ThrowingPredicate negate(ThrowingPredicate first) {
    // No null check: a null predicate is stored and only fails with NullPointerException when test
    // runs.
    return new NotPredicate(first);
  }

  /**
   * Returns a composite {@link ThrowingPredicate} that evaluates this predicate and the other using
   * short-circuit {@code or} logic.
   *
   * @param first the first predicate
   * @param second the second predicate
   * @return a composite {@link ThrowingPredicate}
   * @implNote Let's see how {@link OrPredicate} implements it.
   * @see OrPredicate
   */
  public static ThrowingPredicate or(
      final ThrowingPredicate first, final ThrowingPredicate second) {
    // As in and, only second is checked at once; a null first fails later, on test.
    Objects.requireNonNull(second);
    return new OrPredicate(first, second);
  }

  /**
   * Returns the shared always-true {@link ThrowingPredicate}.
   *
   * @param <T> the type of the input parameter
   * @param <E> the type of throwable
   * @return the shared {@link ThrowingPredicate}
   */
  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> ThrowingPredicate<T, E> truePredicate() {
    return ThrowingPredicate.alwaysTrue;
  }

  /**
   * The concrete implementation of {@link ThrowingPredicate#test(Object)}. This provides a concrete
   * implementation for the {@link AndPredicate} class.
   *
   * @param first the first predicate
   * @param second the second predicate
   * @param arg the argument value
   */
  public static boolean andTest(
      ThrowingPredicate first, ThrowingPredicate second, Object arg) throws Throwable {
    // Short-circuits: when first returns false, second is never called, so it can neither run nor
    // throw for that argument.
    return first.test(arg) && second.test(arg);
  }

  /** Always returns {@code false}. */
  @SuppressWarnings("MethodMayBeStatic")
  public static boolean alwaysFalse(Object arg) throws Throwable {
    return false;
  }

  /** Always returns {@code true}. */
  @SuppressWarnings("MethodMayBeStatic")
  public static boolean alwaysTrue(Object arg) throws Throwable {
    return true;
  }

  /**
   * The concrete implementation of {@link ThrowingPredicate#test(Object)}. This provides a concrete
   * implementation for the {@link NotPredicate} class.
   *
   * @param predicate the predicate to negate
   * @param arg the argument value
   */
  public static boolean negatedTest(ThrowingPredicate predicate, Object arg) throws Throwable {
    // An exception from predicate propagates as is; nothing is negated or caught here.
    return !predicate.test(arg);
  }

  /**
   * The concrete implementation of {@link ThrowingPredicate#test(Object)}. This provides a concrete
   * implementation for the {@link OrPredicate} class.
   *
   * @param first the first predicate
   * @param second the second predicate
   * @param arg the argument value
   */
  public static boolean orTest(ThrowingPredicate first, ThrowingPredicate second, Object arg)
      throws Throwable {
    // Short-circuits: second runs only after first returns false, and a throwable from first stops
    // evaluation before second.
    return first.test(arg) || second.test(arg);
  }
}
