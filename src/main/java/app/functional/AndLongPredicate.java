/*
 * Long predicate that keeps two operands in public final fields and answers test by passing both,
 * with the value, to LongPredicates.applyOr. Calls to and, or and negate wrap this instance again
 * through the LongPredicates factories, so repeated chaining nests predicates.
 */
package app.functional;

public final class AndLongPredicate implements ThrowingLongPredicate {
    public final ThrowingLongPredicate first;
    public final ThrowingLongPredicate second;

    /**
     * The operands are stored as given, with no null check.
     */
    public AndLongPredicate(ThrowingLongPredicate p1, ThrowingLongPredicate p2) {
        this.first = p1;
        this.second = p2;
    }

    @Override
    public final boolean test(long t) {
        try {
            // first is passed before second, matching the order of the constructor arguments.
            return LongPredicates.applyOr(first, second, t);
        } catch (Throwable e) {
            throw rethrow(e);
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
        // The cast is erased, so the original throwable escapes test unchanged.
        throw (T) thrown;
    }
}
