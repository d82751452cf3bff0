/*
 * Draws a circle marker centered on the given point. It draws either a ring around an optional
 * filled hole, or a filled disc when the size is not positive. The paint's style, stroke width and
 * color are changed in place and left that way.
 */
package app.draw.shape;

import app.marker.MarkerStyle;

import app.display.DisplayUtils;
import app.display.Viewport;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleShape implements Shape {
    @Override
    public void draw(Canvas canvas, MarkerStyle key, Viewport radius, float centerX,
                     float centerY, Paint paint) {
        float keyRadius = key.getSize();
        float strokeWidth2 = keyRadius / 2f;
        float realRadius = DisplayUtils.dpToPx(key.getHoleRadius());
        // Ring width is half of what is left of the size after the hole diameter: size 20 with a 4
        // px hole (after dp conversion) gives 6.
        float strokeWidth = (keyRadius - realRadius * 2) / 2f;
        float strokeOffset = strokeWidth / 2;
        int keyColor = key.getHoleColor();
        if (keyRadius > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // The stroke is centered on radius hole + width/2 = 7, so the ring spans radius 4 to
            // 10 and ends at size/2.
            canvas.drawCircle(centerX, centerY, realRadius + strokeOffset, paint);
            // 0x112233 表示不填充内圈
            if (keyColor != 0x112233) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(keyColor);
                canvas.drawCircle(centerX, centerY, realRadius, paint);
            }
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, strokeWidth2, paint);
        }
    }
}
