// Stand-in for Glide's BitmapPool: hands out bitmaps of a size and config for transformations to draw into.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);
}
