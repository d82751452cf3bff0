package com.telnevio.smartv3.ui.device

import android.media.ExifInterface
import java.io.ByteArrayInputStream

/**
 * The rotation a JPEG's EXIF orientation tag asks for, in degrees (0, 90, 180 or 270); 0 when the
 * picture carries no tag or cannot be read.
 */
object ExifOrientation {
    fun getOrientation(data: ByteArray): Int {
        val orientation = try {
            ExifInterface(ByteArrayInputStream(data)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
