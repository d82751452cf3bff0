/*
 * Double predicate whose test answers through DoublePredicates.constantTrue and whose and, or and
 * negate hand this instance, as the left operand, to the DoublePredicates factories. Throwables
 * from the helper pass through unchecked.
 */
package app.functional;

public final class AlwaysTrueDoublePredicate implements ThrowingDoublePredicate {
    @Override
    public final boolean test(double t) {
        try {
            return DoublePredicates.constantTrue(t);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public ThrowingDoublePredicate and(ThrowingDoublePredicate p) {
        return DoublePredicates.and(this, p);
    }

    @Override
    public ThrowingDoublePredicate or(ThrowingDoublePredicate p) {
        return DoublePredicates.or(this, p);
    }

    @Override
    public ThrowingDoublePredicate negate() {
        return DoublePredicates.negate(this);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the caught object itself is thrown. Returning RuntimeException
        // lets the call site read as a throw statement.
        throw (T) thrown;
    }
}
