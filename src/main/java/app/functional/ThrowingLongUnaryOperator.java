/*
 * Long operator contract that may throw E, with compose and andThen for chaining and one shared
 * identity instance.
 */
package app.functional;

public interface ThrowingLongUnaryOperator<E extends Throwable> {
    /**
     * Implicitly static final, so it is created once when the interface initializes.
     */
    ThrowingLongUnaryOperator identity = new IdentityLongOperator();

    ThrowingLongUnaryOperator<E> compose(ThrowingLongUnaryOperator<E> f);

    public long applyAsLong(long value) throws E;

    ThrowingLongUnaryOperator<E> andThen(ThrowingLongUnaryOperator<E> f);
}
