package com.telnevio.smartv3.model

/**
 * The heart-rate variability of a day (or of a shown range): highest, lowest and average values
 * in milliseconds, and the word for how the average stands ([status]).
 */
data class HRVDayData(
    var max: Int = 0,
    var min: Int = 0,
    var avg: Int = 0,
    var status: String = ""
)
