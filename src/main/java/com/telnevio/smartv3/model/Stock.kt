package com.telnevio.smartv3.model

/** A stock the user follows, with its latest close and change (absolute and in percent). */
data class Stock(
    val id: String = "",
    val code: String = "",
    val name: String = "",
    val realTimeClose: Float = 0f,
    val realTimeChange: Float = 0f,
    val realTimeChangePercentage: Float = 0f
)
