/*
 * Object predicate contract that may throw E, with shared raw-typed true and false instances.
 */
package app.functional;

public interface ThrowingPredicate<T, E extends Throwable> {
    /**
     * Implicitly static final; both instances are created when the interface initializes.
     */
    ThrowingPredicate alwaysFalse = new AlwaysFalsePredicate();
    ThrowingPredicate alwaysTrue = new AlwaysTruePredicate();

    ThrowingPredicate<T, E> and(ThrowingPredicate<? super T, E> p);

    boolean test(T t) throws E;

    ThrowingPredicate<T, E> or(ThrowingPredicate<? super T, E> p);

    ThrowingPredicate<T, E> negate();
}
