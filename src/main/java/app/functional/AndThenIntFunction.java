/*
 * Int operator that keeps two operators and runs them as a pipeline through
 * IntFunctions.applyAndThen. That helper feeds the value to first and its result to second; for
 * example, with first adding 1 and second doubling, an input of 3 gives 8. compose and andThen
 * wrap this whole pipeline again.
 */
package app.functional;

public final class AndThenIntFunction implements ThrowingIntUnaryOperator {
    public final ThrowingIntUnaryOperator first;
    public final ThrowingIntUnaryOperator second;

    /**
     * Operands are stored without a null check.
     */
    public AndThenIntFunction(ThrowingIntUnaryOperator first, ThrowingIntUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int applyAsInt(int value) {
        try {
            // first runs before second; if first throws, second is not called.
            return IntFunctions.applyAndThen(first, second, value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public ThrowingIntUnaryOperator compose(ThrowingIntUnaryOperator f) {
        return IntFunctions.compose(this, f);
    }

    @Override
    public ThrowingIntUnaryOperator andThen(ThrowingIntUnaryOperator f) {
        return IntFunctions.andThen(this, f);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so an exception from either operator reaches the caller unchanged.
        throw (T) thrown;
    }
}
