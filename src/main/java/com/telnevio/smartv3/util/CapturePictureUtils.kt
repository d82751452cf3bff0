package com.telnevio.smartv3.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.io.files.AppFiles
import java.io.File
import java.io.FileOutputStream

/** Pictures of the app's pages, for sharing. */
object CapturePictureUtils {

    /** What [view] shows now, drawn into a bitmap of its size (at least 1 x 1). */
    fun getViewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Saves [bitmap] as a PNG in the app's cache and offers it to the apps that share images. */
    fun saveAndShareBitmap(activity: Activity, bitmap: Bitmap) {
        val file = File(File(activity.cacheDir, "share").apply { mkdirs() }, "share_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, AppFiles.toUri(file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
