/*
 * Int predicate contract whose test may throw E, with two shared raw-typed instances.
 */
package app.functional;

public interface ThrowingIntPredicate<E extends Throwable> {
    /**
     * Implicitly static final and created once, when the interface initializes.
     */
    ThrowingIntPredicate alwaysFalse = new AlwaysFalseIntPredicate();
    ThrowingIntPredicate alwaysTrue = new NonThrowingIntPredicate();

    ThrowingIntPredicate<E> and(ThrowingIntPredicate<E> p);

    boolean test(int value) throws E;

    ThrowingIntPredicate<E> or(ThrowingIntPredicate<E> p);

    ThrowingIntPredicate<E> negate();
}
