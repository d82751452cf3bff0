// Stand-in for Glide's GifDrawable: shows the GIF's first frame; start/stop only keep the running state.
package com.bumptech.glide.load.resource.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class GifDrawable extends Drawable implements Animatable {
    private final Bitmap mFirstFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean mRunning;

    public GifDrawable(Bitmap firstFrame) {
        mFirstFrame = firstFrame;
    }

    @Override
    public void start() {
        mRunning = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mFirstFrame, null, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mFirstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFirstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
