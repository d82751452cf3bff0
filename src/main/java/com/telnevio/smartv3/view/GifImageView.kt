package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Movie
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An image view that plays a GIF once: [setGifResource] takes a raw GIF (or a drawable, shown as
 * it is), [play] starts it and tells the [GifPlayCallback] when it has run its length, [pause]
 * holds it.
 */
class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    interface GifPlayCallback {
        fun onPlayEnd()
    }

    private var mDuration = 0L
    private var mCallback: GifPlayCallback? = null
    private val mEnd = Runnable { mCallback?.onPlayEnd() }

    fun setGifResource(resId: Int) {
        setImageResource(resId)
        @Suppress("DEPRECATION")
        mDuration = if (resources.getResourceTypeName(resId) == "raw") {
            runCatching { resources.openRawResource(resId).use { Movie.decodeStream(it)?.duration()?.toLong() ?: 0L } }.getOrDefault(0L)
        } else 0L
    }

    fun setOnPlayListener(callback: GifPlayCallback) {
        mCallback = callback
    }

    fun play() {
        removeCallbacks(mEnd)
        postDelayed(mEnd, mDuration)
    }

    fun pause() {
        removeCallbacks(mEnd)
    }
}
