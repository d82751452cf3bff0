package app.draw.shape;

import app.marker.MarkerStyle;

import app.display.Viewport;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 基本图形绘制接口。
 */
public interface Shape {
    /**
     * 画图形回调
     *
     * @param canvas  画布
     * @param key     画笔参数类
     * @param radius  视图区域参数
     * @param centerX x
     * @param centerY y
     * @param paint   画笔
     */
    void draw(Canvas canvas, MarkerStyle key, Viewport radius, float centerX,
                     float centerY, Paint paint);
}
