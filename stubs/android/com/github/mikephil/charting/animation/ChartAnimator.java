// Stand-in for MPAndroidChart's ChartAnimator: how much of the data is revealed (1 = all; never animates).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = phase;
    }
}
