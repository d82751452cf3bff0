/*
 * Draws a square marker centered on the point. It draws either a stroked band around an optional
 * filled hole, or a solid square when the size is not positive. The paint's style, width and color
 * are left changed.
 */
package app.draw.shape;

import app.marker.MarkerStyle;

import app.display.DisplayUtils;
import app.display.Viewport;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SquareShape implements Shape {
    @Override
    public void draw(Canvas canvas, MarkerStyle key, Viewport radius, float centerX, float centerY, Paint paint) {
        float keyRadius = key.getSize();
        float radius2 = keyRadius / 2f;
        float realRadius = DisplayUtils.dpToPx(key.getHoleRadius());
        // Band width is (size - 2·hole)/2, so size 20 with a 4 px hole gives 6.
        float strokeWidth = (keyRadius - realRadius * 2) / 2f;
        int keyColor = key.getHoleColor();
        if (keyRadius > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // The stroke is centered on half-side hole + width/2 = 7, so the band covers
            // half-sides 4 to 10 and ends at size/2.
            canvas.drawRect(centerX - realRadius - strokeWidth / 2f, centerY - realRadius - strokeWidth / 2f, centerX + realRadius + strokeWidth / 2f, centerY + realRadius + strokeWidth / 2f, paint);
            if (keyColor != 0x112233) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(keyColor);
                canvas.drawRect(centerX - realRadius, centerY - realRadius, centerX + realRadius, centerY + realRadius, paint);
            }
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(centerX - radius2, centerY - radius2, centerX + radius2, centerY + radius2, paint);
        }
    }
}
