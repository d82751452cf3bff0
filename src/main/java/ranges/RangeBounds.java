package ranges;

public final class RangeBounds {
    private RangeBounds() {
    }

    /** value, or minimum when value is below it. */
    public static int atLeast(int value, int minimum) {
        return Math.max(value, minimum);
    }
}
