package com.telnevio.smartv3.model

/** A firmware the server offers: its file, where to get it ([fileUrl2] is a second host) and its size in bytes. */
data class FirmwareVersion(
    val fileName: String = "",
    val fileUrl: String = "",
    val fileUrl2: String = "",
    val fileSize: Long = 0
)
