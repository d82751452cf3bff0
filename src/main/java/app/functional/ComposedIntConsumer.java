/*
 * Int consumer that keeps two consumers and, on accept, hands both with the value to
 * IntConsumers.acceptBoth. andThen wraps this instance with a further consumer, so repeated calls
 * build a nested chain.
 */
package app.functional;

public final class ComposedIntConsumer implements ThrowingIntConsumer {
    public final ThrowingIntConsumer first;
    public final ThrowingIntConsumer second;

    /**
     * The consumers are stored as given, without a null check.
     */
    public ComposedIntConsumer(ThrowingIntConsumer c1, ThrowingIntConsumer c2) {
        this.first = c1;
        this.second = c2;
    }

    @Override
    public final void accept(int t) {
        try {
            IntConsumers.acceptBoth(first, second, t);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public ThrowingIntConsumer andThen(ThrowingIntConsumer c) {
        return IntConsumers.andThen(this, c);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so an exception from either consumer reaches the caller unchanged.
        throw (T) thrown;
    }
}
