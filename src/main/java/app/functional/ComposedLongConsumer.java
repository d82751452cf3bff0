/*
 * Long consumer that keeps two consumers and, on accept, hands both with the value to
 * LongConsumers.acceptBoth. andThen wraps this instance with a further consumer, so repeated
 * chaining nests consumers.
 */
package app.functional;

public final class ComposedLongConsumer implements ThrowingLongConsumer {
    public final ThrowingLongConsumer first;
    public final ThrowingLongConsumer second;

    /**
     * Stored without a null check.
     */
    public ComposedLongConsumer(ThrowingLongConsumer c1, ThrowingLongConsumer c2) {
        this.first = c1;
        this.second = c2;
    }

    @Override
    public final void accept(long t) {
        try {
            LongConsumers.acceptBoth(first, second, t);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public ThrowingLongConsumer andThen(ThrowingLongConsumer c) {
        return LongConsumers.andThen(this, c);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so an exception from either consumer leaves accept unchanged.
        throw (T) thrown;
    }
}
