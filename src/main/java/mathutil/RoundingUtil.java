package mathutil;

public final class RoundingUtil {
    private RoundingUtil() {
    }

    /** Rounds to the nearest int, halves up (10.5 gives 11, -10.5 gives -10). */
    public static int roundToInt(float x) {
        return Math.round(x);
    }
}
