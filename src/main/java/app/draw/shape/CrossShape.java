package app.draw.shape;

import app.marker.MarkerStyle;

import app.display.DisplayUtils;
import app.display.Viewport;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws an X marker: two 1 dp stroked diagonals of a square whose side equals the marker size,
 * centered on the given point.
 */
public class CrossShape implements Shape {
    @Override
    public void draw(Canvas canvas, MarkerStyle key, Viewport radius, float centerX,
                     float centerY, Paint paint) {
        float keyRadius = key.getSize() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dpToPx(1f));
        // With size 10 this runs from (cx-5, cy-5) to (cx+5, cy+5), and the next line mirrors it.
        canvas.drawLine(centerX - keyRadius, centerY - keyRadius, centerX + keyRadius, centerY + keyRadius, paint);
        canvas.drawLine(centerX + keyRadius, centerY - keyRadius, centerX - keyRadius, centerY + keyRadius, paint);
    }
}
