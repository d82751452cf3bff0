/*
 * Long predicate whose test answers through LongPredicates.constantFalse and whose and, or and
 * negate hand this instance, as the left operand, to the LongPredicates factories. A throwable
 * raised by the helper reaches the caller unchanged and undeclared.
 */
package app.functional;

public final class AlwaysFalseLongPredicate implements ThrowingLongPredicate {

    @Override
    public final boolean test(long ignored) {
        try {
            return LongPredicates.constantFalse(ignored);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public ThrowingLongPredicate and(ThrowingLongPredicate p) {
        return LongPredicates.and(this, p);
    }

    @Override
    public ThrowingLongPredicate or(ThrowingLongPredicate p) {
        return LongPredicates.or(this, p);
    }

    @Override
    public ThrowingLongPredicate negate() {
        return LongPredicates.negate(this);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the very object caught is thrown. The RuntimeException
        // return type lets callers write throw rethrow(t), which the compiler treats as ending the
        // catch block.
        throw (T) thrown;
    }
}
