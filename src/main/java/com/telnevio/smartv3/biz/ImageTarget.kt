package com.telnevio.smartv3.biz

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import Logging.Logger

/** Receives the first generated image of [urls] and hands it on to be streamed as a watch face. */
class ImageTarget(private val urls: Array<String>) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Logger.log("AIWatchFaceManager image ready ${urls.firstOrNull()} ${resource.width}x${resource.height}")
        AIWatchFaceManager.syncWatchFace(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Logger.log("AIWatchFaceManager image failed ${urls.firstOrNull()}")
        AIWatchFaceManager.handleError()
    }
}
