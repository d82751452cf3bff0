// Stand-in for Glide's SimpleTarget: a Target where only onResourceReady must be written.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class SimpleTarget<Z> implements Target<Z> {
    public SimpleTarget() {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }
}
