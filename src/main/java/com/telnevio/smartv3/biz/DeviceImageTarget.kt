/*
 * Glide target that writes a loaded bitmap as PNG into the file for the given folder and name,
 * then posts pair_image_change.
 */
package com.telnevio.smartv3.biz

import android.graphics.Bitmap
import app.io.files.AppFiles
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.util.EventBusUtils

class DeviceImageTarget(private val folder: String, private val fileName: String) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ImageUtils.save(resource, AppStorage.getFile(AppFiles, folder, fileName), Bitmap.CompressFormat.PNG)
        // The event follows the save call and is posted whether or not the save succeeded.
        EventBusUtils.postEvent("pair_image_change")
    }

}
