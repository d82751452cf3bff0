/*
 * Overrides the segmented bar's thumb drawing so the thumb is a shadowed white disc with a smaller
 * disc of the bar's current background color inside it.
 */
package com.telnevio.smartv3.view.segmentedbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CircleThumbSegmentedBarView extends SegmentedBarView {
    public CircleThumbSegmentedBarView(Context context) {
        super(context);
    }

    public CircleThumbSegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawThumb(Canvas canvas, int w, int h, float thumbLeft, float thumbTop, int bgColor, Paint paint) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint.setColor(Color.WHITE);
        int radius = (Math.max(h, w) / 2);
        paint.setShadowLayer(10, 0, 0, Color.argb(80, 0, 0, 0));
        canvas.drawCircle(thumbLeft, thumbTop, radius - 10, paint);

        paint.clearShadowLayer();

        paint.setColor(bgColor);
        canvas.drawCircle(thumbLeft, thumbTop, radius - 10 - 8, paint);
    }
}
