// Stand-in for MPAndroidChart's IBarDataSet: the bars of one data set and how they are drawn.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The entry closest to x (y breaks ties), or null. */
    BarEntry getEntryForXValue(float xValue, float closestToY);

    YAxis.AxisDependency getAxisDependency();

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    /** The data set's gradient, or null for plain colours. */
    GradientColor getGradientColor();

    GradientColor getGradientColor(int index);

    /** Per-bar gradients, or null. */
    List<GradientColor> getGradientColors();

    int getBarBorderColor();

    float getBarBorderWidth();

    int getBarShadowColor();

    boolean isHighlightEnabled();

    int getHighLightColor();

    int getHighLightAlpha();
}
