/*
 * Bi-predicate contract whose test may throw E, with two shared raw-typed constant instances.
 */
package app.functional;

public interface ThrowingBiPredicate<T, U, E extends Throwable> {
    /**
     * Interface fields are implicitly public static final, so both instances are created once,
     * when the interface initializes.
     */
    ThrowingBiPredicate alwaysFalse = new AlwaysFalseBiPredicate();
    ThrowingBiPredicate alwaysTrue = new AlwaysTrueBiPredicate();

    ThrowingBiPredicate<T, U, E> and(ThrowingBiPredicate<? super T, ? super U, E> p);

    boolean test(T t, U u) throws E;

    ThrowingBiPredicate<T, U, E> or(ThrowingBiPredicate<? super T, ? super U, E> p);

    ThrowingBiPredicate<T, U, E> negate();
}
