package com.telnevio.smartv3.model

/** One extra pack (language, font, UI, GPS) of the watch offered by the server. */
data class ExtraPackageData(
    val type: Int = 0,
    val version: String = "",
    val fileName: String = "",
    val fileUrl: String = "",
    val fileSize: Long = 0
)
