package com.telnevio.smartv3.util

import app.io.files.AppFiles
import com.telnevio.smartv3.initializer.AppStorage
import com.valrevia.smable3.entity.BleDeviceFile

/**
 * Keeps a file the watch sent (its log or data dump) in the log folder, named after its type and
 * time, where the log upload picks it up.
 */
fun processDeviceFile(file: BleDeviceFile) {
    AppStorage.buildLogFile(AppFiles.instance, "device_${file.mType}_${file.mTime}.txt").writeBytes(file.mContent)
}
