/*
 * Mutable holder of numeric settings: low and high bounds, sizes, padding and stride, values named
 * alpha, beta and gamma, integer counts and sizes, and ten double arrays. All fields are public.
 * Each setX assigns its argument and returns this, so configuration chains, for example new
 * SeriesSpec().setLow(0).setHigh(100).setTickCount(5), and each getX returns the field untouched.
 * No method derives one field from another or checks a range, so low may exceed high or counts may
 * be negative without complaint. Nothing is synchronized, so shared instances need outside
 * locking.
 */
package app.model2;

public class SeriesSpec {
    /**
     * Fields default to 0, 0.0, or null for arrays until set, so a fresh object reports getLow()
     * as 0.0 and getPoints() as null.
     */
    public double alpha;
    /**
     * Array fields hold the caller's own reference, not a copy; changing the array after
     * setBuckets, or the one getBuckets returns, changes this object's contents.
     */
    public double[] buckets;
    public int columnCount;
    /**
     * count is independent of array lengths: setCount(4) does not resize values, and setting
     * values does not update count.
     */
    public int count;
    /**
     * high and low are stored separately; setLow(10).setHigh(2) is accepted as is, with no swap.
     */
    public double high;
    public double low;
    public double height;
    public double width;
    public double left;
    public double scale;
    public double padding;
    public double stride;
    public int tickCount;
    public int lineCount;
    public double[] points;
    public double[] marks;
    public double[] offsets;
    public double[] values;
    public double[] records;
    public int rank;
    /**
     * sampleCount is not tied to samples.length; each one is set on its own.
     */
    public int sampleCount;
    public double radius;
    public int steps;
    public double[] samples;
    public int gridRows;
    public double ratio;
    public int pageSize;
    public int rowCount;
    public double gamma;
    public double maximum;
    public double[] weights;
    public double spread;
    /**
     * Set through setKind, whose argument is stored unchanged with no check against allowed
     * values.
     */
    public int kind;
    public double[] shadows;
    public double[] entries;
    public int slots;
    public double extra;
    public double beta;
    /**
     * flags has only a whole-value setter and getter; callers combine bits themselves, for example
     * setFlags(1 | 4) stores 5.
     */
    public int flags;

    public double getMaximum() {
        return maximum;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public SeriesSpec setEntries(double[] values) {
        this.entries = values;
        return this;
    }

    public SeriesSpec setShadows(double[] values) {
        this.shadows = values;
        return this;
    }

    public SeriesSpec setLow(double v) {
        this.low = v;
        return this;
    }

    public double[] getValues() {
        return values;
    }

    public SeriesSpec setCount(int i) {
        this.count = i;
        return this;
    }

    public SeriesSpec setRadius(double v) {
        this.radius = v;
        return this;
    }

    public double getRadius() {
        return radius;
    }

    public int getCount() {
        return count;
    }

    public SeriesSpec setOffsets(double[] values) {
        this.offsets = values;
        return this;
    }

    public SeriesSpec setExtra(double v) {
        this.extra = v;
        return this;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getTickCount() {
        return tickCount;
    }

    public SeriesSpec setPadding(double v) {
        this.padding = v;
        return this;
    }

    public double getLow() {
        return low;
    }

    public double[] getOffsets() {
        return offsets;
    }

    public double getPadding() {
        return padding;
    }

    public int getSteps() {
        return steps;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public double getScale() {
        return scale;
    }

    /**
     * alpha, beta and gamma are independent plain doubles; setting one leaves the others as they
     * were.
     */
    public SeriesSpec setAlpha(double v) {
        this.alpha = v;
        return this;
    }

    public double getWidth() {
        return width;
    }

    public double getHigh() {
        return high;
    }

    public SeriesSpec setBeta(double v) {
        this.beta = v;
        return this;
    }

    public SeriesSpec setScale(double v) {
        this.scale = v;
        return this;
    }

    public double getAlpha() {
        return alpha;
    }

    public SeriesSpec setLeft(double v) {
        this.left = v;
        return this;
    }

    public double getSpread() {
        return spread;
    }

    public double getGamma() {
        return gamma;
    }

    public SeriesSpec setPoints(double[] values) {
        this.points = values;
        return this;
    }

    public int getRowCount() {
        return rowCount;
    }

    public double getExtra() {
        return extra;
    }

    public SeriesSpec setHigh(double v) {
        this.high = v;
        return this;
    }

    public double[] getBuckets() {
        return buckets;
    }

    public double[] getRecords() {
        return records;
    }

    public double[] getPoints() {
        return points;
    }

    /**
     * maximum is separate from high; setting one does not change the other.
     */
    public SeriesSpec setMaximum(double v) {
        this.maximum = v;
        return this;
    }

    public double getLeft() {
        return left;
    }

    public int getPageSize() {
        return pageSize;
    }

    public SeriesSpec setWidth(double v) {
        this.width = v;
        return this;
    }

    public double getStride() {
        return stride;
    }

    public SeriesSpec setSpread(double v) {
        this.spread = v;
        return this;
    }

    public SeriesSpec setSamples(double[] values) {
        this.samples = values;
        return this;
    }

    /**
     * gridRows and rowCount are separate fields; setting one leaves the other unchanged.
     */
    public SeriesSpec setGridRows(int i) {
        this.gridRows = i;
        return this;
    }

    /**
     * Stores stride with no check, so 0.0 or a negative value is kept.
     */
    public SeriesSpec setStride(double v) {
        this.stride = v;
        return this;
    }

    /**
     * Accepts any int, including 0 or negative values, since no range check is made.
     */
    public SeriesSpec setTickCount(int i) {
        this.tickCount = i;
        return this;
    }

    public double getBeta() {
        return beta;
    }

    public SeriesSpec setValues(double[] values) {
        this.values = values;
        return this;
    }

    public int getGridRows() {
        return gridRows;
    }

    public double[] getEntries() {
        return entries;
    }

    public SeriesSpec setColumnCount(int i) {
        this.columnCount = i;
        return this;
    }

    public SeriesSpec setMarks(double[] values) {
        this.marks = values;
        return this;
    }

    public SeriesSpec setRowCount(int i) {
        this.rowCount = i;
        return this;
    }

    public int getKind() {
        return kind;
    }

    public SeriesSpec setSteps(int i) {
        this.steps = i;
        return this;
    }

    public SeriesSpec setWeights(double[] values) {
        this.weights = values;
        return this;
    }

    public double[] getSamples() {
        return samples;
    }

    /**
     * Only height changes; ratio is not recomputed from width and height, so
     * setWidth(200).setHeight(100) leaves ratio at its previous value.
     */
    public SeriesSpec setHeight(double v) {
        this.height = v;
        return this;
    }

    public double getHeight() {
        return height;
    }

    public SeriesSpec setSlots(int i) {
        this.slots = i;
        return this;
    }

    public double[] getMarks() {
        return marks;
    }

    public SeriesSpec setGamma(double v) {
        this.gamma = v;
        return this;
    }

    public SeriesSpec setKind(int nativeKind) {
        this.kind = nativeKind;
        return this;
    }

    public int getSlots() {
        return slots;
    }

    public SeriesSpec setRatio(double v) {
        this.ratio = v;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    public SeriesSpec setRecords(double[] values) {
        this.records = values;
        return this;
    }

    public SeriesSpec setSampleCount(int i) {
        this.sampleCount = i;
        return this;
    }

    public double[] getWeights() {
        return weights;
    }

    public SeriesSpec setLineCount(int i) {
        this.lineCount = i;
        return this;
    }

    /**
     * pageSize is not derived from count or rowCount; setPageSize(0) is kept as is.
     */
    public SeriesSpec setPageSize(int i) {
        this.pageSize = i;
        return this;
    }

    public SeriesSpec setFlags(int i) {
        this.flags = i;
        return this;
    }

    public double[] getShadows() {
        return shadows;
    }

    public int getRank() {
        return rank;
    }

    public double getRatio() {
        return ratio;
    }

    public SeriesSpec setRank(int i) {
        this.rank = i;
        return this;
    }

    public SeriesSpec setBuckets(double[] values) {
        this.buckets = values;
        return this;
    }
}
