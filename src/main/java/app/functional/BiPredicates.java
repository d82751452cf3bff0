/*
 * Static helpers behind the bi-predicate types. The factories return the interface's shared
 * constant instances or wrap operands in new combining objects. The apply methods hold the logic
 * those objects run.
 */
package app.functional;

import java.util.Objects;

public final class BiPredicates {
    static {
        // touches the interface so its shared instances are initialized
        ThrowingBiPredicate<?, ?, ?> p = ThrowingBiPredicate.alwaysFalse;
    }

    public static <T, U, E extends Throwable> ThrowingBiPredicate<T, U, E> alwaysTrue() {
        // Returns the raw shared instance under an unchecked conversion, so every caller receives
        // the same object whatever the type arguments.
        return ThrowingBiPredicate.alwaysTrue;
    }

    public static boolean constantTrue(Object o1, Object o2) throws Throwable {
        return true;
    }

    public static <T, U, E extends Throwable> ThrowingBiPredicate<T, U, E> alwaysFalse() {
        return ThrowingBiPredicate.alwaysFalse;
    }

    public static boolean constantFalse(Object o1, Object o2) throws Throwable {
        return false;
    }

    public static ThrowingBiPredicate and(ThrowingBiPredicate p1, ThrowingBiPredicate p2) {
        // Only the second operand is checked, so a null p2 fails here at composition time. A null
        // p1 is not caught at this point.
        Objects.requireNonNull(p2);
        return new AndBiPredicate(p1, p2);
    }

    public static boolean applyAnd(ThrowingBiPredicate p1, ThrowingBiPredicate p2, Object t, Object u) throws Throwable {
        // Short-circuits: when p1 returns false, p2 is never called, so its side effects and
        // exceptions are skipped. For example, if p1 is false for (1, 2), only p1 runs.
        return p1.test(t, u) && p2.test(t, u);
    }

    public static ThrowingBiPredicate or(ThrowingBiPredicate p1, ThrowingBiPredicate p2) {
        // As in and, only p2 is null-checked here.
        Objects.requireNonNull(p2);
        return new OrBiPredicate(p1, p2);
    }

    public static boolean applyOr(ThrowingBiPredicate p1, ThrowingBiPredicate p2, Object t, Object u) throws Throwable {
        // p2 runs only when p1 returns false; a true from p1 decides the result alone.
        return p1.test(t, u) || p2.test(t, u);
    }

    public static ThrowingBiPredicate negate(ThrowingBiPredicate p) {
        // The operand is wrapped without a null check.
        return new NegateBiPredicate(p);
    }

    public static boolean applyNegate(ThrowingBiPredicate p, Object t, Object u) throws Throwable {
        return !p.test(t, u);
    }
}
