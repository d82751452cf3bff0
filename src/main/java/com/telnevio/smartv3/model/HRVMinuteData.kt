package com.telnevio.smartv3.model

/** The heart-rate variability readings of one minute: their [total] and how many ([num]), for the average. */
data class HRVMinuteData(var total: Int, var num: Int)
