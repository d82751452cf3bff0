package app.functional;

/**
 * Static helpers for the long supplier.
 */
public final class LongFunctions {
    public static <E extends Throwable> ThrowingLongSupplier<E> zeroSupplier() {
        return ThrowingLongSupplier.zeroSupplier;
    }

    /**
     * The argument is ignored, so any input gives 0.
     */
    public static long zeroLong(int unused) throws Throwable {
        return 0;
    }

    static {
        // touches the interface so its shared instances are initialized
        ThrowingLongSupplier<?> s = ThrowingLongSupplier.zeroSupplier;
    }

}
