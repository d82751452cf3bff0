// Stand-in for MPAndroidChart's YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Which y axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
