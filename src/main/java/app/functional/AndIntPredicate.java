/*
 * Int predicate that keeps two operands in public final fields and answers test by passing both,
 * with the value, to IntPredicates.orTest. Chaining with and, or or negate wraps this whole
 * instance again through the IntPredicates factories, so nested calls build a tree of predicates.
 */
package app.functional;

public final class AndIntPredicate implements ThrowingIntPredicate {
    public final ThrowingIntPredicate first;
    public final ThrowingIntPredicate second;

    /**
     * Stores the operands as given; no null check is made here.
     */
    public AndIntPredicate(ThrowingIntPredicate first, ThrowingIntPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(int value) {
        try {
            // The operands are handed over in construction order, first before second.
            return IntPredicates.orTest(first, second, value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public ThrowingIntPredicate and(ThrowingIntPredicate p) {
        return IntPredicates.and(this, p);
    }

    @Override
    public ThrowingIntPredicate or(ThrowingIntPredicate p) {
        return IntPredicates.or(this, p);
    }

    @Override
    public ThrowingIntPredicate negate() {
        return IntPredicates.negate(this);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so whatever the helper threw escapes test unchanged and undeclared.
        throw (T) thrown;
    }
}
