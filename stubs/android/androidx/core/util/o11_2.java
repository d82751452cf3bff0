// Stand-in for androidx.core.util.o11_2 (androidx core): the combinators of Predicate under the names the
// tree's IlooIll_2 calls.
package androidx.core.util;

public final class o11_2 {
    private o11_2() { }

    /** Both must pass; the second is not asked when the first fails. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Predicate I11XI(Predicate first, Predicate second) {
        if (second == null) throw new NullPointerException("other");
        return t -> first.test(t) && second.test(t);
    }

    /** The opposite answer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Predicate l1X(Predicate predicate) {
        return t -> !predicate.test(t);
    }

    /** Either may pass; the second is not asked when the first passes. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Predicate LIo1IlL(Predicate first, Predicate second) {
        if (second == null) throw new NullPointerException("other");
        return t -> first.test(t) || second.test(t);
    }
}
