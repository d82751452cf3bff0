package com.telnevio.smartv3.model

/** The heart rates of one minute: their [total] and [num], for the average. */
data class HRMinuteData(var total: Int, var num: Int)
