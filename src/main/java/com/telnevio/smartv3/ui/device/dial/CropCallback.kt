/*
 * Gives the cropper fixed source and result URIs and, once cropping ends, shows the cropped image
 * as the dial background, rounded fully or only at the corners to match the dial shape.
 */
package com.telnevio.smartv3.ui.device.dial

import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import app.io.files.AppFiles
import measure.CropHelper

class CropCallback(private val activity: BaseDialCustomizeActivity) : CropHelper.Callback {
    override val inputUri: Uri
    override val result: Uri

    init {
        inputUri = AppFiles.uri(AppFiles.cropSourceFile)
        result = Uri.fromFile(AppFiles.cropResultFile)
    }

    override fun onCropped(uri: Uri) {
        LogUtils.d("onCropped => $uri")
        activity.mSelectAvatarPopup?.dismiss()
        // If no result file was written, the background stays as it was.
        if (AppFiles.cropResultFile.exists()) {
            val map = ImageUtils.getBitmap(AppFiles.cropResultFile)
            val targetBitmap = if (activity.isRound()) ImageUtils.toRound(map) else ImageUtils.toRoundCorner(map, activity.roundCornerRadius)
            activity.customizeDialBg.setImageBitmap(targetBitmap)
        }
    }
}
