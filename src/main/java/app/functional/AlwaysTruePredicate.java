/*
 * Raw-typed object predicate that answers through Predicates.alwaysTrue for any argument,
 * including null. It builds combinations by passing itself as the left operand to the Predicates
 * factories; the raw calls are why unchecked warnings are suppressed.
 */
package app.functional;

public final class AlwaysTruePredicate implements ThrowingPredicate {
    @Override
    public final boolean test(Object ignored) {
        try {
            return Predicates.alwaysTrue(ignored);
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
        // The cast is erased, so the original throwable leaves unchanged even when it is a checked
        // type that test does not declare.
        throw (T) thrown;
    }
}
