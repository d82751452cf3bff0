package com.telnevio.smartv3.model

/** One order of the user's order list. */
data class OrderContentData(
    val orderNum: String = "",
    val subject: String = "",
    val amount: Float = 0f,
    val createdAt: String = "",
    val elePath: String = "",
    val payStatus: String = ""
)
