package com.telnevio.smartv3.model

/** One sport record of the list: where it came from ([mSource]) and its workout. */
data class SportRecordData(val mSource: Int = 0, val mWorkoutId: Int = 0)
