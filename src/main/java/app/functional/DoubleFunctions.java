package app.functional;

/**
 * Static helpers for the double function constant.
 */
public final class DoubleFunctions {
    static {
        // touches the interface so its shared instances are initialized
        ThrowingDoubleFunction<?, ?> g = ThrowingDoubleFunction.nullFunction;
    }

    /**
     * The argument is ignored and the result is always null, so callers must handle a null result.
     */
    public static Object nullResult(double unused) throws Throwable {
        return null;
    }

    public static <R, E extends Throwable> ThrowingDoubleFunction<R, E> nullFunction() {
        return ThrowingDoubleFunction.nullFunction;
    }
}
