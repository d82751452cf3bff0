/*
 * Draws a caret of two 1 dp strokes that meet one marker size above the center, with arm ends one
 * size to each side at center height.
 */
package app.draw.shape;

import app.marker.MarkerStyle;

import app.display.DisplayUtils;
import app.display.Viewport;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DownChevronShape implements Shape {
    @Override
    public void draw(Canvas canvas, MarkerStyle key, Viewport radius, float centerX,
                     float centerY, Paint paint) {
        float keyRadius = key.getSize() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dpToPx(1f));
        // keyRadius*2 is the full size, so size 8 puts the apex at (cx, cy-8) and the ends at
        // cx±8.
        canvas.drawLine(centerX, centerY - keyRadius * 2, centerX + keyRadius * 2, centerY, paint);
        canvas.drawLine(centerX, centerY - keyRadius * 2, centerX - keyRadius * 2, centerY, paint);
    }

}
