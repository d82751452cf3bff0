/*
 * Static helpers for long operators. They provide the shared identity instance, a new zero
 * operator per call, and andThen and compose pipelines, together with the evaluation order each
 * pipeline uses.
 */
package app.functional;

import java.util.Objects;

public final class LongOperators {
    static {
        // touches the interface so its shared instances are initialized
        ThrowingLongUnaryOperator<?> op = ThrowingLongUnaryOperator.identity;
    }

    public static ThrowingLongUnaryOperator andThen(ThrowingLongUnaryOperator f1, ThrowingLongUnaryOperator f2) {
        // Only f2 is checked, so a null second operator fails when the pipeline is built.
        Objects.requireNonNull(f2);
        return new AndThenLongOperator(f1, f2);
    }

    public static long applyAndThen(ThrowingLongUnaryOperator f1, ThrowingLongUnaryOperator f2, long value) throws Throwable {
        // f1 runs first and f2 receives its result. With f1 adding 10 and f2 multiplying by 3, 5
        // becomes 45.
        return f2.applyAsLong(f1.applyAsLong(value));
    }

    public static <E extends Throwable> ThrowingLongUnaryOperator<E> identity() {
        return ThrowingLongUnaryOperator.identity;
    }

    public static long applyIdentity(long value) throws Throwable {
        return value;
    }

    public static <E extends Throwable> ThrowingLongUnaryOperator<E> zeroFunction() {
        // A new operator is allocated on each call; identity, by contrast, returns one shared
        // instance.
        return new NonThrowingLongUnaryOperator();
    }

    public static long zero(long unused) throws Throwable {
        return 0L;
    }

    public static ThrowingLongUnaryOperator compose(final ThrowingLongUnaryOperator f1, final ThrowingLongUnaryOperator f2) {
        Objects.requireNonNull(f2);
        // As in andThen, only f2 is null-checked.
        return new ComposeLongOperator(f1, f2);
    }

    public static long applyCompose(ThrowingLongUnaryOperator f1, ThrowingLongUnaryOperator f2, long arg) throws Throwable {
        // f2 runs first and f1 receives its result. With f1 adding 10 and f2 multiplying by 3, 5
        // becomes 25.
        return f1.applyAsLong(f2.applyAsLong(arg));
    }

}
