/*
 * Background task that turns captured camera bytes into a bitmap through the activity and saves it
 * as a JPEG named from the current time. Below API 29 it writes the file into app storage and asks
 * the system to scan it. From API 29 it inserts a pending MediaStore image under DCIM/<app name>,
 * streams the JPEG into it and then clears the pending flag. Nothing is returned, and onSuccess
 * does nothing.
 */
package com.telnevio.smartv3.ui.device

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.io.files.AppFiles
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.android.cameraview.CameraView
import com.telnevio.smartv3.initializer.AppStorage
import java.io.IOException
import java.io.OutputStream
import java.util.Date

class SavePhotoTask(val activity: CameraActivity, val view: CameraView, val data: ByteArray): ThreadUtils.SimpleTask<Void?>() {
    override fun doInBackground(): Void? {
        val bitmap = activity.getBitmap(view.facing, activity.mDisplayOrientation, data)
        val name = activity.mFormat.format(Date()) + ".jpg"
        val file = AppStorage.getFile(AppFiles.instance,name)
        if (Build.VERSION.SDK_INT < 29) {
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)
            FileUtils.notifySystemToScan(file) // 通知系统扫描该文件
        } else {
            // 使用 MediaStore API 保存到相册
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + AppUtils.getAppName())
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
            val resolver: ContentResolver = Utils.getApp().getContentResolver()
            val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // If the insert fails, the task ends without saving anything.
            val insertUri = resolver.insert(external, contentValues) ?: return null
            var os: OutputStream? = null
            try {
                os = Utils.getApp().contentResolver.openOutputStream(insertUri)
                // A null stream makes the !! throw, which the catch below handles like a failed
                // write.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os!!)
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                Utils.getApp().contentResolver.update(insertUri, contentValues, null, null)
            } catch (e: Exception) {
                // Deleting the entry keeps a partial or pending image out of the gallery.
                Utils.getApp().contentResolver.delete(insertUri, null, null)
                e.printStackTrace()
            } finally {
                try {
                    if (os != null) {
                        os.close()
                    }
                    // The bitmap is recycled whether the write succeeded or failed, so it must not
                    // be used after this.
                    bitmap.recycle()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return null
        }
        return null
    }

    override fun onSuccess(result: Void?) {

    }

}
