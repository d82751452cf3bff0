// Stand-in for MPAndroidChart's BarBuffer: four floats (left, top, right, bottom) per bar, in chart values.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    private int mIndex;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private int mDataSetIndex;
    private boolean mInverted;
    private float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        mPhaseX = phaseX;
        mPhaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /** The number of floats filled. */
    public int size() {
        // After a feed with phaseX below 1 this is less than buffer.length, which the library's
        // size() always returns.
        return mIndex;
    }

    private void addBar(float left, float top, float right, float bottom) {
        if (mIndex + 4 > buffer.length) return;
        buffer[mIndex++] = left;
        buffer[mIndex++] = top;
        buffer[mIndex++] = right;
        buffer[mIndex++] = bottom;
    }

    /** One rectangle per entry (one per segment for stacked entries), scaled by phaseY, up to phaseX of the entries. */
    public void feed(IBarDataSet data) {
        mIndex = 0;
        float half = mBarWidth / 2f;
        int count = (int) Math.ceil(data.getEntryCount() * mPhaseX);
        for (int i = 0; i < Math.min(count, data.getEntryCount()); i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) continue;
            float x = e.getX();
            float[] vals = e.getYVals();
            if (vals == null) {
                bar(x - half, x + half, e.getY(), 0f);
            } else {
                float pos = 0f, neg = -e.getNegativeSum();
                for (float v : vals) {
                    float y, yStart;
                    if (v >= 0) {
                        y = pos;
                        yStart = pos + v;
                        pos = yStart;
                    } else {
                        y = neg;
                        yStart = neg + Math.abs(v);
                        neg += Math.abs(v);
                    }
                    bar(x - half, x + half, yStart, y);
                }
            }
        }
    }

    private void bar(float left, float right, float y1, float y2) {
        float top = Math.max(y1, y2), bottom = Math.min(y1, y2);
        if (mInverted) {
            float t = top;
            top = bottom;
            bottom = t;
        }
        addBar(left, top * mPhaseY, right, bottom * mPhaseY);
    }
}
