package com.telnevio.smartv3.model

/** A group of the online watch-face catalogue. */
data class OnlineWatchFaceV2(val typeId: Int = 0, val typeName: String = "", val watchFaceList: List<WatchFaceCategoryV2> = emptyList())
