// Stand-in for Baidu map's heat map Gradient: colours and their start points (0..1).
package com.baidu.mapapi.map;

public class Gradient {
    final int[] mColors;
    final float[] mStartPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors == null || startPoints == null || colors.length != startPoints.length || colors.length == 0) {
            throw new IllegalArgumentException("colors and startPoints must be non-empty and of equal length");
        }
        mColors = colors.clone();
        mStartPoints = startPoints.clone();
    }
}
