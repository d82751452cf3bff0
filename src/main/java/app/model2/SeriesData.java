/*
 * Mutable holder of numeric settings: edge positions, sizes, scale values, integer indices and
 * counts, and eight double arrays. Every field is public, and each setX method only assigns its
 * argument and returns this, so calls chain, for example new
 * SeriesData().setLeft(0).setRight(10).setTop(5). Getters return fields as stored. Nothing checks
 * ranges or keeps fields consistent with each other, and nothing synchronizes, so an instance
 * shared across threads needs outside locking.
 */
package app.model2;

public class SeriesData {
    /**
     * Until a setter or direct write runs, numeric fields read 0 or 0.0 and array fields read
     * null, so getters can return null arrays.
     */
    public double bottom;
    public int count;
    public double depth;
    public int endIndex;
    public int flags;
    public double height;
    public double left;
    public int limit;
    public double minimum;
    public int mode;
    public int pageCount;
    public double ratio;
    public double right;
    public int rows;
    public double scale;
    public double scaleFactor;
    public int startIndex;
    /**
     * Array fields keep the caller's reference rather than a copy, so later edits to the passed
     * array, or to an array returned by a getter, show up in this object.
     */
    public double[] thresholds;
    public double top;
    public int zoom;
    public double width;
    public double spacing;
    public double[] xValues;
    public double[] yValues;
    public double[] offsets;
    public double[] samples;
    public double[] colors;
    public double[] labels;
    public double[] weights;
    public int kind;

    public double getWidth() {
        return width;
    }

    public double getBottom() {
        return bottom;
    }

    public double[] getThresholds() {
        return thresholds;
    }

    public double[] getSamples() {
        return samples;
    }

    /**
     * Like every setter here, this returns this for chaining; setEndIndex(-1) is stored as is,
     * since no bounds are checked.
     */
    public SeriesData setEndIndex(int i) {
        this.endIndex = i;
        return this;
    }

    public SeriesData setThresholds(double[] values) {
        this.thresholds = values;
        return this;
    }

    public SeriesData setMode(int i) {
        this.mode = i;
        return this;
    }

    public double getScale() {
        return scale;
    }

    public SeriesData setYValues(double[] values) {
        this.yValues = values;
        return this;
    }

    public SeriesData setMinimum(double v) {
        this.minimum = v;
        return this;
    }

    public SeriesData setOffsets(double[] values) {
        this.offsets = values;
        return this;
    }

    public SeriesData setSpacing(double v) {
        this.spacing = v;
        return this;
    }

    public SeriesData setTop(double v) {
        this.top = v;
        return this;
    }

    public SeriesData setBottom(double v) {
        this.bottom = v;
        return this;
    }

    public SeriesData setZoom(int i) {
        this.zoom = i;
        return this;
    }

    public double getTop() {
        return top;
    }

    public double[] getYValues() {
        return yValues;
    }

    public double getSpacing() {
        return spacing;
    }

    public SeriesData setFlags(int i) {
        this.flags = i;
        return this;
    }

    /**
     * Stores nativeKind unchanged, without checking it against any set of allowed values.
     */
    public SeriesData setKind(int nativeKind) {
        this.kind = nativeKind;
        return this;
    }

    public SeriesData setRows(int i) {
        this.rows = i;
        return this;
    }

    /**
     * Returns the int limit widened to double, so setLimit(7) later reads back as 7.0; no rounding
     * occurs because every int fits exactly in a double.
     */
    public double getLimit() {
        return limit;
    }

    public SeriesData setXValues(double[] values) {
        this.xValues = values;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    public double[] getColors() {
        return colors;
    }

    public SeriesData setLeft(double v) {
        this.left = v;
        return this;
    }

    public double[] getOffsets() {
        return offsets;
    }

    /**
     * Sets scale only; scaleFactor is a separate field that this method does not touch.
     */
    public SeriesData setScale(double v) {
        this.scale = v;
        return this;
    }

    public double[] getLabels() {
        return labels;
    }

    public SeriesData setRight(double v) {
        this.right = v;
        return this;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public double[] getXValues() {
        return xValues;
    }

    public SeriesData setScaleFactor(double v) {
        this.scaleFactor = v;
        return this;
    }

    public double getHeight() {
        return height;
    }

    public SeriesData setStartIndex(int i) {
        this.startIndex = i;
        return this;
    }

    public SeriesData setLabels(double[] values) {
        this.labels = values;
        return this;
    }

    public double getDepth() {
        return depth;
    }

    public SeriesData setWidth(double v) {
        this.width = v;
        return this;
    }

    public double getRight() {
        return right;
    }

    public SeriesData setHeight(double v) {
        this.height = v;
        return this;
    }

    public SeriesData setDepth(double v) {
        this.depth = v;
        return this;
    }

    public double getMinimum() {
        return minimum;
    }

    public double[] getWeights() {
        return weights;
    }

    public SeriesData setSamples(double[] values) {
        this.samples = values;
        return this;
    }

    public SeriesData setPageCount(int i) {
        this.pageCount = i;
        return this;
    }

    /**
     * count is not derived from any array length; setCount(3) with a five-element samples array
     * leaves both as given.
     */
    public SeriesData setCount(int i) {
        this.count = i;
        return this;
    }

    public SeriesData setWeights(double[] values) {
        this.weights = values;
        return this;
    }

    public SeriesData setRatio(double v) {
        this.ratio = v;
        return this;
    }

    public SeriesData setColors(double[] values) {
        this.colors = values;
        return this;
    }

    public SeriesData setLimit(int i) {
        this.limit = i;
        return this;
    }

    public double getLeft() {
        return left;
    }
}
