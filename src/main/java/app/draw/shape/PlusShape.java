/*
 * Draws a plus marker: a horizontal and a vertical 1 dp stroke, each as long as the marker size,
 * crossing at the given center.
 */
package app.draw.shape;

import app.marker.MarkerStyle;

import app.display.DisplayUtils;
import app.display.Viewport;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PlusShape implements Shape {
    @Override
    public void draw(Canvas canvas, MarkerStyle key, Viewport radius, float centerX,
                     float centerY, Paint paint) {
        float keyRadius = key.getSize() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dpToPx(1f));
        // Each stroke runs half the size to each side, so size 10 spans cx-5 to cx+5.
        canvas.drawLine(centerX - keyRadius, centerY, centerX + keyRadius, centerY, paint);
        canvas.drawLine(centerX, centerY - keyRadius, centerX, centerY + keyRadius, paint);
    }
}
