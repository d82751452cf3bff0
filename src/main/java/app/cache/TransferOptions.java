/*
 * Carries settings for a transfer as public fields with setters that return this, so options can
 * be built in one expression such as new TransferOptions().setCode(3).setPriority(1), after which
 * getCode returns 3 and getPriority returns 1. Every field except threshold starts at the Java
 * default of zero or null. Limit, index and scale have setters but no getters, so they can only be
 * read through the public fields.
 */
package app.cache;

public class TransferOptions {
    public int limit;
    public String label;
    public byte[] payload;
    public byte[] header;
    /**
     * Starts at -10000 rather than zero, so getThreshold returns -10000 until setThreshold is
     * called.
     */
    public int threshold = -10000;
    public double weight;
    public int index;
    public double ratio;
    public int code;
    public int priority;
    public double scale;

    public int getCode() {
        return code;
    }

    public TransferOptions setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The array is stored as given, so later changes the caller makes to it show through
     * getPayload.
     */
    public TransferOptions setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }

    public TransferOptions setCode(int code) {
        this.code = code;
        return this;
    }

    public TransferOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public byte[] getHeader() {
        return header;
    }

    public TransferOptions setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getThreshold() {
        return threshold;
    }

    public double getWeight() {
        return weight;
    }

    public double getRatio() {
        return ratio;
    }

    /**
     * Like the payload, the header array is kept by reference rather than copied.
     */
    public TransferOptions setHeader(byte[] header) {
        this.header = header;
        return this;
    }

    public TransferOptions setWeight(double weight) {
        this.weight = weight;
        return this;
    }

    public byte[] getPayload() {
        return payload;
    }

    public TransferOptions setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public TransferOptions setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    public TransferOptions setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public TransferOptions setScale(double scale) {
        this.scale = scale;
        return this;
    }
}
