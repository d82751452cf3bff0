/*
 * Draws a triangle marker with its apex above the center and its base below. It draws either a
 * filled band around an optional colored hole, or a solid triangle when the size is not positive.
 */
package app.draw.shape;

import app.marker.MarkerStyle;

import app.display.DisplayUtils;
import app.display.Viewport;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TriangleShape implements Shape {

    /**
     * Scratch path shared by every call on this instance; it is reset before and after each figure
     * so no contours carry over.
     */
    public Path path = new Path();

    @Override
    public void draw(Canvas canvas, MarkerStyle key, Viewport radius, float centerX, float centerY, Paint paint) {
        float keyRadius = key.getSize();
        float radius2 = keyRadius / 2f;
        float radius3 = DisplayUtils.dpToPx(key.getHoleRadius());
        float strokeWidth = (keyRadius - radius3 * 2) / 2;
        int keyColor = key.getHoleColor();
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(centerX, centerY - radius2);
        path.lineTo(centerX + radius2, centerY + radius2);
        path.lineTo(centerX - radius2, centerY + radius2);
        if (keyRadius > 0) {
            // The outer triangle is closed, then an inset triangle is traced in the opposite
            // direction. Under Path's default winding fill rule the two cancel inside, leaving
            // only the band.
            path.lineTo(centerX, centerY - radius2);
            path.moveTo(centerX - radius2 + strokeWidth, centerY + radius2 - strokeWidth);
            path.lineTo(centerX + radius2 - strokeWidth, centerY + radius2 - strokeWidth);
            path.lineTo(centerX, centerY - radius2 + strokeWidth);
            path.lineTo(centerX - radius2 + strokeWidth, centerY + radius2 - strokeWidth);
        }
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        if (keyRadius > 0 && keyColor != 0x112233) {
            paint.setColor(keyColor);
            // The hole triangle's half-width and apex offset equal the hole radius: size 20 with a
            // 4 px hole gives width 6, and 10 - 6 = 4.
            path.moveTo(centerX, centerY - radius2 + strokeWidth);
            path.lineTo(centerX + radius2 - strokeWidth, centerY + radius2 - strokeWidth);
            path.lineTo(centerX - radius2 + strokeWidth, centerY + radius2 - strokeWidth);
            path.close();
            canvas.drawPath(path, paint);
            path.reset();
        }
    }
}
