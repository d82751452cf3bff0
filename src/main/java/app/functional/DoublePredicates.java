/*
 * Static helpers for double predicates. They return the interface's shared constant instances,
 * create and, or and negate wrappers, and hold the evaluation logic those wrappers call.
 */
package app.functional;

import java.util.Objects;

public final class DoublePredicates {
    public static <E extends Throwable> ThrowingDoublePredicate<E> alwaysTrue() {
        // Returns the raw shared instance under an unchecked conversion; every call yields the
        // same object.
        return ThrowingDoublePredicate.alwaysTrue;
    }

    public static boolean constantTrue(double unused) throws Throwable {
        return true;
    }

    public static <E extends Throwable> ThrowingDoublePredicate<E> alwaysFalse() {
        return ThrowingDoublePredicate.alwaysFalse;
    }

    public static boolean constantFalse(double unused) throws Throwable {
        return false;
    }

    static {
        // touches the interface so its shared instances are initialized
        ThrowingDoublePredicate<?> p = ThrowingDoublePredicate.alwaysFalse;
    }

    public static ThrowingDoublePredicate and(ThrowingDoublePredicate p1, ThrowingDoublePredicate p2) {
        // Only p2 is checked, so a null second operand fails at composition time.
        Objects.requireNonNull(p2);
        return new AndDoublePredicate(p1, p2);
    }

    public static boolean applyAnd(ThrowingDoublePredicate p1, ThrowingDoublePredicate p2, double value) throws Throwable {
        // Short-circuits: p2 runs only when p1 returns true. For example, with p1 testing value >
        // 0, an input of -1.5 returns false without calling p2.
        return p1.test(value) && p2.test(value);
    }

    public static ThrowingDoublePredicate or(ThrowingDoublePredicate p1, ThrowingDoublePredicate p2) {
        // Only p2 is null-checked, as in and.
        Objects.requireNonNull(p2);
        return new OrDoublePredicate(p1, p2);
    }

    public static boolean applyOr(ThrowingDoublePredicate p1, ThrowingDoublePredicate p2, double value) throws Throwable {
        // p2 runs only when p1 returns false; a true from p1 ends evaluation.
        return p1.test(value) || p2.test(value);
    }

    public static ThrowingDoublePredicate negate(ThrowingDoublePredicate p) {
        // The negation wrapper is a ComposedDoublePredicate around p; p is not null-checked.
        return new ComposedDoublePredicate(p);
    }

    public static boolean applyNegate(ThrowingDoublePredicate p, double value) throws Throwable {
        return !p.test(value);
    }
}
