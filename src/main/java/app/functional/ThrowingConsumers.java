/*
 * Static helpers for object consumers. They supply the shared do-nothing instance, build two-step
 * consumers, and run them in sequence.
 */
package app.functional;

import java.util.Objects;

public final class ThrowingConsumers {
    static {
        // touches the interface so its shared instances are initialized
        ThrowingConsumer<Object, ?> c = ThrowingConsumer.identity;
    }

    public static <T, E extends Throwable> ThrowingConsumer<T, E> identity() {
        return ThrowingConsumer.identity;
    }

    public static void noOp(Object o) throws Throwable {
    }

    public static ThrowingConsumer andThen(ThrowingConsumer c1, ThrowingConsumer c2) {
        // A null second consumer is rejected when the chain is built.
        Objects.requireNonNull(c2);
        return new ComposedConsumer(c1, c2);
    }

    public static void acceptBoth(ThrowingConsumer first, ThrowingConsumer second, Object value) throws Throwable {
        // first runs before second; if first throws, second never sees the value.
        first.accept(value);
        second.accept(value);
    }
}
