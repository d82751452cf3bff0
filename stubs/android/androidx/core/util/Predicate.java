// Stand-in for androidx.core.util.Predicate (androidx core): a test on a value, combinable with and / or /
// negate (through o11_2, as the tree's IlooIll_2 does).
package androidx.core.util;

public interface Predicate<T> {
    boolean test(T t);

    @SuppressWarnings({"unchecked", "rawtypes"})
    default Predicate<T> and(Predicate<? super T> other) { return o11_2.I11XI((Predicate) this, (Predicate) other); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    default Predicate<T> negate() { return o11_2.l1X((Predicate) this); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    default Predicate<T> or(Predicate<? super T> other) { return o11_2.LIo1IlL((Predicate) this, (Predicate) other); }
}
