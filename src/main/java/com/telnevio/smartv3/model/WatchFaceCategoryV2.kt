package com.telnevio.smartv3.model

/** One watch face of the online catalogue, with its price and flags. */
data class WatchFaceCategoryV2(
    val id: Int = 0,
    val previewUrl: String = "",
    val binUrl: String = "",
    val amount: Float = 0f,
    val payStatus: String = "",
    val memberAttr: String = "",
    val limitFreeFlag: Boolean = false,
    val newFlag: Boolean = false
)
