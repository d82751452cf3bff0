package measure

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * Gets a picture from the camera or the gallery and has it cropped: the camera writes to
 * [Callback.inputUri], the cropper writes to [Callback.result], then [Callback.onCropped] is told.
 * The activity hands its results on through [onActivityResult].
 */
class CropHelper(private val activity: Activity, private val callback: Callback) {

    interface Callback {
        val inputUri: Uri
        val result: Uri

        fun onCropped(uri: Uri)
    }

    fun cropFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, callback.inputUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(intent, REQUEST_CAMERA)
    }

    fun cropFromGallery() {
        start(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)
    }

    fun pickImage() = cropFromGallery()

    /**
     * Returns true when the result was one of this helper's.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY && requestCode != REQUEST_CROP) return false
        if (resultCode != Activity.RESULT_OK) return true
        when (requestCode) {
            REQUEST_CAMERA -> crop(callback.inputUri)
            REQUEST_GALLERY -> data?.data?.let { crop(it) }
            REQUEST_CROP -> callback.onCropped(callback.result)
        }
        return true
    }

    private fun crop(source: Uri) {
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(source, "image/*")
            .putExtra("crop", "true")
            .putExtra("aspectX", 1)
            .putExtra("aspectY", 1)
            .putExtra("return-data", false)
            .putExtra(MediaStore.EXTRA_OUTPUT, callback.result)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            activity.startActivityForResult(intent, REQUEST_CROP)
        } catch (e: ActivityNotFoundException) {
            // No cropper on the phone: the picture is used as it is.
            callback.onCropped(source)
        }
    }

    private fun start(intent: Intent, requestCode: Int) {
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val REQUEST_CAMERA = 0x6301
        const val REQUEST_GALLERY = 0x6302
        const val REQUEST_CROP = 0x6303
    }
}
