// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels with one matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private final Matrix mValueToPx = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Maps x from xChartMin over deltaX and y from yChartMin over deltaY onto the content rectangle (y up). */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        RectF c = mViewPortHandler.getContentRect();
        float sx = deltaX == 0 ? 1 : c.width() / deltaX;
        float sy = deltaY == 0 ? 1 : c.height() / deltaY;
        mValueToPx.reset();
        mValueToPx.postTranslate(-xChartMin, -yChartMin);
        mValueToPx.postScale(sx, -sy);
        mValueToPx.postTranslate(c.left, c.bottom);
    }

    /** Maps (x, y) pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        mValueToPx.mapPoints(pts);
    }

    public void rectValueToPixel(RectF r) {
        mValueToPx.mapRect(r);
    }
}
