/*
 * Double operator that stores two operators and evaluates them through
 * DoubleOperators.applyAndThen, passing first before second. Its compose and andThen hand this
 * instance to the DoubleOperators factories, so chaining produces nested operators. Throwables
 * from the helper are passed on unchanged.
 */
package app.functional;

public final class ComposedDoubleOperator implements ThrowingDoubleUnaryOperator {
    public final ThrowingDoubleUnaryOperator first;
    public final ThrowingDoubleUnaryOperator second;

    /**
     * Both operands are stored as given, with no null check.
     */
    public ComposedDoubleOperator(ThrowingDoubleUnaryOperator first, ThrowingDoubleUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public ThrowingDoubleUnaryOperator andThen(ThrowingDoubleUnaryOperator f) {
        return DoubleOperators.andThen(this, f);
    }

    @Override
    public final double applyAsDouble(double value) {
        try {
            // The order of first and second here fixes the order the helper receives them in.
            return DoubleOperators.applyAndThen(first, second, value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public ThrowingDoubleUnaryOperator compose(ThrowingDoubleUnaryOperator f) {
        return DoubleOperators.compose(this, f);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the exception raised during evaluation escapes unchanged.
        throw (T) thrown;
    }
}
