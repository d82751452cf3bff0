/*
 * Glide target that shows the loaded bitmap in color and clears the placeholder background its
 * ImageView was given before loading.
 */
package com.telnevio.smartv3.ui.device.dial

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PreviewBitmapTarget(private val view: ImageView) :
    SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.setImageBitmap(resource)
        view.setBackgroundResource(android.R.color.transparent)
    }
}
