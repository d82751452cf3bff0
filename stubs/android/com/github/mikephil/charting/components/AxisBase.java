// Stand-in for MPAndroidChart's AxisBase: the range, step and label formatter of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /**
     * The getters return NaN while unset, whereas the library's getters return the range it worked
     * out from the data.
     */
    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;
    private float mGranularity = 1f;
    private ValueFormatter mValueFormatter;

    /** NaN until set: then the data decides. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
