package com.telnevio.smartv3.initializer

import app.io.files.AppFiles
import com.brinomex.androidbase.io.Location
import java.io.File

/**
 * Where the app keeps the files it writes: downloads (AGPS, fonts), the daily log, the sleep dumps and
 * the sensor CSVs, each in its own folder below the [Location] root. Folders are created on first use.
 */
object AppStorage {
    private const val LOG_DIR = "log"
    private const val SLEEP_DIR = "sleep"
    private const val CSV_DIR = "csv"
    private const val CUSTOM_DIAL_DIR = "custom_dial"

    private fun dir(location: Location, name: String = ""): File =
        (if (name.isEmpty()) AppFiles.getBaseDir(location) else File(AppFiles.getBaseDir(location), name))
            .apply { mkdirs() }

    /** The root folder of [location]. */
    fun getDir(location: Location): File = dir(location)

    fun getDirPath(location: Location): String = getDir(location).absolutePath

    /** A file named [name] directly in the root folder. */
    fun getFile(location: Location, name: String): File = File(getDir(location), name)

    fun getCsvDir(location: Location): File = dir(location, CSV_DIR)

    fun customDialDir(location: Location): File = dir(location, CUSTOM_DIAL_DIR)

    /** The log file [name] (one a day); the log writer appends to it. */
    fun buildLogFile(location: Location, name: String): File = File(dir(location, LOG_DIR), name)

    fun buildSleepFile(location: Location, name: String): File = File(dir(location, SLEEP_DIR), name)

    /** The folder downloaded firmware, font and language packs wait in before they go to the watch. */
    fun otaDir(location: Location): File = dir(location, OTA_DIR)

    fun otaDirPath(location: Location): String = otaDir(location).absolutePath

    private const val OTA_DIR = "ota"

    /** A sensor CSV file named [name]. */
    fun buildFile(location: Location, name: String): File = File(getCsvDir(location), name)

    /** A file named [name] in the folder [folder] of the app's files (the device pictures). */
    fun getFile(files: AppFiles, folder: String, name: String): File = File(dir(files.instance, folder), name)

    /** The user's profile picture file. */
    fun getFile(picture: profile.ProfilePicture): File =
        AppFiles.buildFile(AppFiles.instance, picture, profile.ProfilePicture.FILE_NAME)
}
