package storage

import app.io.files.AppFiles
import app.io.files.AppPath
import java.io.File

/**
 * The app's download folder, made when first asked for.
 */
object AppDir {
    @JvmStatic
    fun downloadDir(): File = AppFiles.buildFile(StorageRoot, AppPath.DOWNLOAD).apply { mkdirs() }

    @JvmStatic
    fun downloadDirPath(): String = downloadDir().absolutePath
}
