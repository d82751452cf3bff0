package measure

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

/**
 * Takes a picture with the camera (into [Callback.inputUri]) or picks one from the gallery, crops
 * its middle square into [Callback.result] and hands that to [Callback.onCropped]. The activity
 * passes its results on through [onActivityResult].
 */
class CropHelper(private val activity: Activity, private val callback: Callback) {

    interface Callback {
        val inputUri: Uri
        val result: Uri
        fun onCropped(uri: Uri)
    }

    fun cropFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, callback.inputUri)
        activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    fun cropFromGallery() {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
    }

    /** Answers whether the result was one of ours. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) return false
        if (resultCode != Activity.RESULT_OK) return true
        val source = if (requestCode == REQUEST_CAMERA) callback.inputUri else data?.data ?: return true
        crop(source)
        return true
    }

    fun crop(source: Uri) {
        val bitmap = activity.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) } ?: return
        val side = minOf(bitmap.width, bitmap.height)
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        val scaled = if (side > SIZE) Bitmap.createScaledBitmap(square, SIZE, SIZE, true) else square
        activity.contentResolver.openOutputStream(callback.result)?.use {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        callback.onCropped(callback.result)
    }

    companion object {
        const val REQUEST_CAMERA = 0x0C01
        const val REQUEST_GALLERY = 0x0C02
        private const val SIZE = 480
    }
}
