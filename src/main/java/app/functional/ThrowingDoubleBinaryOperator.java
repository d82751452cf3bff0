/*
 * Operator that combines two doubles and may throw E.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingDoubleBinaryOperator<E extends Throwable> {
    double applyAsDouble(double left, double right) throws E;
}
