/*
 * Rounds the corners of images after the parent class's center crop. transform crops to the target
 * size and then calls roundBitmap. roundBitmap draws the crop through a bitmap shader onto a
 * same-size ARGB_8888 bitmap, either as a plain rounded rectangle when borderColor is 0, or
 * through drawRoundRectBorder as a fill plus a stroked outline. The constructors also write the
 * static fields, so a direct call to roundBitmap uses whichever instance wrote last.
 */
package com.telnevio.smartv3.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * Center-crops, then rounds corners. radius, borderColor and borderWidth are static and read by
 * roundBitmap; each instance keeps its own settings and applies them under a lock while rounding.
 */
public class RoundedCornersTransform extends CenterCrop {
    public static int borderColor;
    public static float borderWidth;
    public static float radius;
    private final int instanceBorderColor;
    private final float instanceBorderWidth;
    private final float instanceRadius;

    /**
     * Uses a 4 dp radius and no border.
     */
    public RoundedCornersTransform(Context context) {
        this(context, 4);
    }

    /**
     * The shape is inset by half the stroke width so the stroke, centred on the path, stays inside
     * the bitmap: a 6 px border gives a 3 px inset on every side. The fill is drawn first and the
     * border over it on the same path.
     */
    public static void drawRoundRectBorder(Canvas canvas, Paint paint, float width, float height, Paint borderPaint) {
        float inset = borderWidth / 2.0f;
        float[] radii = new float[8];
        // one bit per corner, all four corners rounded
        int corners = 0xF;
        Path path = new Path();
        // Fills the x and y radius for each corner. The loop runs from the last corner down while
        // shifting the mask right, so bit 0 maps to the bottom-left corner and bit 3 to the
        // top-left, in Path's corner order.
        for (int corner = 3; corner >= 0; corner--) {
            int index = corner * 2;
            radii[index + 1] = (corners & 1) > 0 ? radius : 0.0f;
            radii[index] = (corners & 1) > 0 ? radius : 0.0f;
            corners >>= 1;
        }
        path.addRoundRect(new RectF(inset, inset, width - inset, height - inset), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        canvas.drawPath(path, borderPaint);
    }

    public static Bitmap roundBitmap(BitmapPool bitmapPool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The output matches the input size; if the pool returns null, a new bitmap is created
        // instead.
        Bitmap bitmap2 = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap2 == null) {
            bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
        paint.setAntiAlias(true);
        // A borderColor of 0 skips the border path and draws with the radius on the full bitmap
        // bounds, with no inset.
        if (borderColor != 0) {
            Paint paint2 = new Paint(1);
            paint2.setColor(borderColor);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setStrokeWidth(borderWidth);
            drawRoundRectBorder(canvas, paint, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint2);
        } else {
            RectF rectF = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            float f = radius;
            canvas.drawRoundRect(rectF, f, f, paint);
        }
        return bitmap2;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    public RoundedCornersTransform(Context context, int radiusDp) {
        // Converts dp to pixels with the system density, e.g. 4 dp at 2.75 gives 11 px. Earlier
        // static border settings stay in place; this instance draws no border.
        instanceRadius = ((float) radiusDp) * Resources.getSystem().getDisplayMetrics().density;
        instanceBorderColor = 0;
        instanceBorderWidth = 0.0f;
        synchronized (RoundedCornersTransform.class) {
            radius = instanceRadius;
        }
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are rounded on the final outWidth by outHeight
        // image.
        Bitmap cropped = super.transform(bitmapPool, bitmap, outWidth, outHeight);
        // Setting the statics and drawing sit in one block, so no other instance's values can slip
        // in between.
        synchronized (RoundedCornersTransform.class) {
            radius = instanceRadius;
            borderColor = instanceBorderColor;
            borderWidth = instanceBorderWidth;
            return roundBitmap(bitmapPool, cropped);
        }
    }

    /**
     * Converts both the radius and the border width from dp, e.g. a 2 dp border at density 3
     * becomes 6 px. Unlike the other constructor, this one also sets the static border fields.
     */
    public RoundedCornersTransform(Context context, int radiusDp, int color, int widthDp) {
        instanceRadius = ((float) radiusDp) * Resources.getSystem().getDisplayMetrics().density;
        instanceBorderColor = color;
        instanceBorderWidth = ((float) widthDp) * Resources.getSystem().getDisplayMetrics().density;
        synchronized (RoundedCornersTransform.class) {
            radius = instanceRadius;
            borderColor = instanceBorderColor;
            borderWidth = instanceBorderWidth;
        }
    }
}
