// Stand-in for MPAndroidChart's BarDataSet: the bars of one data set, its label and colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();

    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        mColors.add(0xFF8CEAFF);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int c : colors) mColors.add(c);
    }

    @Override public int getEntryCount() { return mEntries.size(); }

    @Override public BarEntry getEntryForIndex(int index) { return mEntries.get(index); }

    /**
     * closestToY is ignored and a linear scan keeps the first of equally close entries, while the
     * library searches entries sorted by x.
     */
    @Override
    public BarEntry getEntryForXValue(float xValue, float closestToY) {
        BarEntry best = null;
        for (BarEntry e : mEntries) {
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) best = e;
        }
        return best;
    }

    @Override public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }

    @Override public List<Integer> getColors() { return mColors; }

    @Override public int getColor() { return mColors.get(0); }

    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }

    @Override public GradientColor getGradientColor() { return null; }

    @Override public GradientColor getGradientColor(int index) { return null; }

    @Override public List<GradientColor> getGradientColors() { return null; }

    @Override public int getBarBorderColor() { return 0; }

    @Override public float getBarBorderWidth() { return 0f; }

    @Override public int getBarShadowColor() { return 0; }

    /**
     * Always false here, so the renderer skips every highlight; the library enables highlighting
     * by default.
     */
    @Override public boolean isHighlightEnabled() { return false; }

    @Override public int getHighLightColor() { return 0; }

    @Override public int getHighLightAlpha() { return 0; }
}
