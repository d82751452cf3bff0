/*
 * Double predicate contract whose test may throw E, with shared raw-typed true and false
 * instances.
 */
package app.functional;

public interface ThrowingDoublePredicate<E extends Throwable> {
    /**
     * Implicitly static final; both instances are built once, when the interface initializes.
     */
    ThrowingDoublePredicate alwaysFalse = new AlwaysFalseDoublePredicate();
    ThrowingDoublePredicate alwaysTrue = new AlwaysTrueDoublePredicate();

    ThrowingDoublePredicate<E> and(ThrowingDoublePredicate<E> p);

    boolean test(double t) throws E;

    ThrowingDoublePredicate<E> or(ThrowingDoublePredicate<E> p);

    ThrowingDoublePredicate<E> negate();
}
