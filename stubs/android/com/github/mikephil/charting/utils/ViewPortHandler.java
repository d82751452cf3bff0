// Stand-in for MPAndroidChart's ViewPortHandler: the chart's content rectangle in pixels.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();

    /** The content fills the whole chart (no offsets). */
    public void setChartDimens(float width, float height) {
        mContentRect.set(0, 0, width, height);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    /** True unless x lies left of the content (1 px slack). */
    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    /** True unless x lies right of the content (1 px slack). */
    public boolean isInBoundsRight(float x) {
        return x <= mContentRect.right + 1;
    }
}
