// Stand-in for MPAndroidChart's GradientColor: start and end colour of a bar's fill.
package com.github.mikephil.charting.model;

public class GradientColor {
    private final int mStartColor;
    private final int mEndColor;

    public GradientColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public int getStartColor() {
        return mStartColor;
    }

    public int getEndColor() {
        return mEndColor;
    }
}
