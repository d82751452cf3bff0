// Stand-in for MPAndroidChart's BarEntry: one bar (x, y), or a stacked bar (x, segment values).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {
    private float[] mYVals;
    private float mPositiveSum;
    private float mNegativeSum;
    private Range[] mRanges;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** A stacked bar; y is the sum of the segments. */
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
        float pos = 0, neg = 0;
        for (float v : vals) {
            if (v >= 0) pos += v;
            else neg += -v;
        }
        mPositiveSum = pos;
        mNegativeSum = neg;
        mRanges = new Range[vals.length];
        float negRemain = -neg, posRemain = 0f;
        for (int i = 0; i < vals.length; i++) {
            float v = vals[i];
            if (v < 0) {
                mRanges[i] = new Range(negRemain, negRemain - v);
                negRemain -= v;
            } else {
                mRanges[i] = new Range(posRemain, posRemain + v);
                posRemain += v;
            }
        }
    }

    private static float sum(float[] vals) {
        float s = 0;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    /** The value range of each stack segment (empty for a plain bar). */
    public Range[] getRanges() {
        return mRanges == null ? new Range[0] : mRanges;
    }
}
