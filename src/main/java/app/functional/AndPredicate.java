/*
 * Raw-typed object predicate that keeps two operands and answers test through Predicates.andTest,
 * passing first, then second, then the value. Its and, or and negate wrap this instance through
 * the Predicates factories, so chaining builds nested predicates. Raw types keep the generic
 * parameters out of the way, which is why the warnings are suppressed.
 */
package app.functional;

@SuppressWarnings("rawtypes")
public final class AndPredicate implements ThrowingPredicate {
    public final ThrowingPredicate first;
    public final ThrowingPredicate second;

    /**
     * The operands are kept as given; null is not checked here.
     */
    public AndPredicate(ThrowingPredicate first, ThrowingPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(Object value) {
        try {
            // first and second reach the helper in construction order.
            return Predicates.andTest(first, second, value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public ThrowingPredicate and(ThrowingPredicate p) {
        return Predicates.and(this, p);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ThrowingPredicate or(ThrowingPredicate p) {
        return Predicates.or(this, p);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ThrowingPredicate negate() {
        return Predicates.negate(this);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable from the helper leaves test unchanged.
        throw (T) thrown;
    }
}
