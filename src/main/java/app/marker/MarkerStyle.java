package app.marker;

/** Size of a marker and of the hole in its middle (dp), and the colour the hole is filled with. */
public class MarkerStyle {
    private final float size;
    private final float holeRadius;
    private final int holeColor;

    public MarkerStyle(float size, float holeRadius, int holeColor) {
        this.size = size;
        this.holeRadius = holeRadius;
        this.holeColor = holeColor;
    }

    public float getSize() {
        return size;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public int getHoleColor() {
        return holeColor;
    }
}
