package com.telnevio.smartv3.biz

import android.content.Context
import android.graphics.Bitmap
import com.telnevio.smartv3.ui.device.watchface.WatchFaceStream

/**
 * The face made from an AI image: the image is the whole background, cut to a square from its
 * centre (watch screens are square or round), with no elements drawn over it.
 */
class AIWatchFaceStream(context: Context) : WatchFaceStream(context) {
    override val type: Int = TYPE_AI

    override fun background(bitmap: Bitmap): Bitmap {
        val side = minOf(bitmap.width, bitmap.height)
        if (bitmap.width == bitmap.height) return bitmap
        return Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
    }

    companion object {
        const val TYPE_AI = 3
    }
}
