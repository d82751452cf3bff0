/*
 * Raw consumer that does nothing with its argument, delegating to the empty
 * ThrowingConsumers.noOp. andThen wraps it with a following consumer through ThrowingConsumers.
 */
package app.functional;

public final class NoOpConsumer implements ThrowingConsumer {
    @Override
    public final void accept(Object value) {
        try {
            ThrowingConsumers.noOp(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public ThrowingConsumer andThen(ThrowingConsumer c) {
        return ThrowingConsumers.andThen(this, c);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the caught object is rethrown unchanged.
        throw (T) thrown;
    }
}
