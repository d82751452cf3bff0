/*
 * Static helpers for int operators. They provide the shared identity instance, a new zero operator
 * on each call, and pipelines built with andThen and compose. The apply methods hold the
 * evaluation order those pipelines use.
 */
package app.functional;

import java.util.Objects;

public final class IntFunctions {
    static {
        // touches the interface so its shared instances are initialized
        ThrowingIntUnaryOperator op = ThrowingIntUnaryOperator.identity;
    }

    public static ThrowingIntUnaryOperator andThen(ThrowingIntUnaryOperator f1, ThrowingIntUnaryOperator f2) {
        // A null second operator fails here, at composition time.
        Objects.requireNonNull(f2);
        return new AndThenIntFunction(f1, f2);
    }

    public static int applyAndThen(ThrowingIntUnaryOperator f1, ThrowingIntUnaryOperator f2, int value) throws Throwable {
        // f1 runs first and f2 receives its result. With f1 adding 1 and f2 doubling, 3 becomes 8.
        return f2.applyAsInt(f1.applyAsInt(value));
    }

    public static <E extends Throwable> ThrowingIntUnaryOperator<E> identity() {
        return ThrowingIntUnaryOperator.identity;
    }

    public static int applyIdentity(int value) throws Throwable {
        return value;
    }

    public static <E extends Throwable> ThrowingIntUnaryOperator<E> zeroFunction() {
        // Unlike identity, this allocates a new operator on every call.
        return new NonThrowingIntOperator();
    }

    public static int zero(int unused) throws Throwable {
        return 0;
    }

    public static ThrowingIntUnaryOperator compose(ThrowingIntUnaryOperator f1, ThrowingIntUnaryOperator f2) {
        Objects.requireNonNull(f2);
        return new ComposeIntFunction(f1, f2);
    }

    public static int applyCompose(ThrowingIntUnaryOperator f1, ThrowingIntUnaryOperator f2, int arg) throws Throwable {
        // The reverse order of applyAndThen: f2 runs first. With f1 adding 1 and f2 doubling, 3
        // becomes 7.
        return f1.applyAsInt(f2.applyAsInt(arg));
    }
}
