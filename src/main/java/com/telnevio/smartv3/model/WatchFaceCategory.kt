package com.telnevio.smartv3.model

/** A watch-face category of the watch's type, with its faces. */
data class WatchFaceCategory(val type: Int = 0, val list: Array<WatchFaceInfo>? = null)
