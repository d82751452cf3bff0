/*
 * Raw predicate that wraps one predicate and answers test through Predicates.negatedTest. Calling
 * and, or or negate wraps this instance again through the Predicates factories.
 */
package app.functional;

public final class NotPredicate implements ThrowingPredicate {
    public final ThrowingPredicate predicate;

    /**
     * The wrapped predicate is stored without a null check.
     */
    public NotPredicate(ThrowingPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object value) {
        try {
            // The wrapped predicate and the value are handed to the helper unchanged.
            return Predicates.negatedTest(predicate, value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public ThrowingPredicate and(ThrowingPredicate p) {
        return Predicates.and(this, p);
    }

    @Override
    public ThrowingPredicate or(ThrowingPredicate p) {
        return Predicates.or(this, p);
    }

    @Override
    public ThrowingPredicate negate() {
        return Predicates.negate(this);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the wrapped predicate's exception escapes test unchanged.
        throw (T) thrown;
    }
}
