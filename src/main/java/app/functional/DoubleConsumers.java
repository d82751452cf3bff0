/*
 * Static helpers for double consumers. They supply the interface's shared do-nothing instance,
 * build two-step consumers, and hold the sequencing logic those consumers run.
 */
package app.functional;

import java.util.Objects;

public final class DoubleConsumers {
    static {
        // touches the interface so its shared instances are initialized
        ThrowingDoubleConsumer<?> c = ThrowingDoubleConsumer.identity;
    }

    public static <E extends Throwable> ThrowingDoubleConsumer<E> identity() {
        return ThrowingDoubleConsumer.identity;
    }

    public static void noOp(double value) throws Throwable {
    }

    public static ThrowingDoubleConsumer andThen(ThrowingDoubleConsumer c1, ThrowingDoubleConsumer c2) {
        // A null second consumer is rejected here, when the chain is built, rather than later when
        // accept runs.
        Objects.requireNonNull(c2);
        return new ComposedDoubleConsumer(c1, c2);
    }

    public static void acceptBoth(ThrowingDoubleConsumer first, ThrowingDoubleConsumer second, double value) throws Throwable {
        // first runs before second. If first throws, second is never called for that value.
        first.accept(value);
        second.accept(value);
    }
}
