// Stand-in for MPAndroidChart's BarData: the bar data sets of a chart and the bar width (in x units).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }
}
