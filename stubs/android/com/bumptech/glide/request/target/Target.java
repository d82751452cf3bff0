// Stand-in for Glide's Target: where a request's result (or its failure) is delivered, on the main thread.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {
    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);
}
