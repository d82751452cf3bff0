// Stand-in for Google Maps utils' heat map Gradient: colours and their start points (0..1).
package com.google.maps.android.heatmaps;

public class Gradient {
    public final int[] mColors;
    public final float[] mStartPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors.length != startPoints.length) throw new IllegalArgumentException("colors and startPoints differ in length");
        if (colors.length == 0) throw new IllegalArgumentException("no colors");
        mColors = colors.clone();
        mStartPoints = startPoints.clone();
    }
}
