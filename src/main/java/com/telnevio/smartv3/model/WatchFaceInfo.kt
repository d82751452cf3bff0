package com.telnevio.smartv3.model

/** One watch face of a category: its id, preview picture and file. */
data class WatchFaceInfo(val id: Int = 0, val previewUrl: String = "", val binUrl: String = "") {
    /** Where the preview is loaded from. */
    val previewPath: String get() = previewUrl
}
