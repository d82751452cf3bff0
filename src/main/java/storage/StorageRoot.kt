package storage

import app.io.files.AppFiles
import com.brinomex.androidbase.io.Location

/**
 * The location the app's folders (downloads, OTA files, logs…) are made under.
 */
val StorageRoot: Location get() = AppFiles.instance
