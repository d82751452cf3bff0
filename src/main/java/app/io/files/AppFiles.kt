/*
 * Resolves where the app keeps its files and turns those files into shareable URIs. getBaseDir
 * maps a Location to a base directory through PathUtils, and buildFile appends a PathProvider path
 * and an optional file name to that base. The crop files and the rri directory are built this way
 * on the external location. uri and toUri then wrap a file as a FileProvider content URI from
 * Android N on, or as a plain file URI before that.
 */
package app.io.files

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.brinomex.androidbase.io.Location
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import java.io.File

object AppFiles {
    /**
     * The location the app keeps its own files in.
     */
    val instance: Location = Location.EXTERNAL

    /**
     * The picture handed to the cropper, and the cropped result it writes back.
     */
    val cropSourceFile: File get() = buildFile(instance, AppPath.CROP, "crop_source.jpg")
    val cropResultFile: File get() = buildFile(instance, AppPath.CROP, "crop_result.jpg")

    /**
     * Creates the directory on every call so callers can write into it at once; the result of
     * mkdirs is ignored.
     */
    fun rriDir(): File = buildFile(instance, AppPath.RRI).apply { mkdirs() }

    fun uri(file: File): Uri {
        // The parent folder exists before the URI is handed out, so whoever writes to it does not
        // fail on a missing directory.
        file.parentFile?.mkdirs()
        return toUri(file)
    }

    // Accepts a context but does nothing with it.
    fun requireContext(context: Context) {
    }

    fun getBaseDir(location: Location): File = when (location) {
        Location.INTERNAL -> File(PathUtils.getInternalAppDataPath())
        Location.EXTERNAL -> File(PathUtils.getExternalAppDataPath())
        Location.PUBLIC -> File(PathUtils.getExternalStoragePath())
    }

    fun buildFile(location: Location, path: PathProvider, name: String = "") =
        if (name.isEmpty())
            File(getBaseDir(location), path.path)
        else
            File(getBaseDir(location), path.path + File.separator + name.trim(File.separatorChar))

    fun toUri(file: File): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Reads the authority of the FileProvider this app declares; getProviderInfo throws
            // NameNotFoundException if no such provider is registered.
            val fileProviderPackageInfo = Utils.getApp().packageManager.getProviderInfo(
                ComponentName(Utils.getApp(), FileProvider::class.java),
                PackageManager.GET_META_DATA
            )

            FileProvider.getUriForFile(Utils.getApp(), fileProviderPackageInfo.authority, file)
        } else {
            Uri.fromFile(file)
        }
}
