/*
 * Raw function without state whose apply returns whatever Functions.returnNull gives for the
 * value. compose and andThen wrap this instance through the Functions factories. Any throwable
 * from the helper passes through unchecked.
 */
package app.functional;

public final class ComposedFunction implements ThrowingFunction {
    @Override
    public final Object apply(Object value) {
        try {
            return Functions.returnNull(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public ThrowingFunction compose(ThrowingFunction f) {
        return Functions.compose(this, f);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ThrowingFunction andThen(ThrowingFunction f) {
        return Functions.andThen(this, f);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the caught throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
