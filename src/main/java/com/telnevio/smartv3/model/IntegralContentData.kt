package com.telnevio.smartv3.model

/** One entry of the points account: what it was for, when, the change, and [changeFlag] 0 for a gain. */
data class IntegralContentData(
    val recordItem: String = "",
    val createdAt: String = "",
    val pointsChange: String = "",
    val changeFlag: Int = 0
)
