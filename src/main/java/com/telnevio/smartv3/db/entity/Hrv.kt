package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One heart-rate-variability reading; mAvgValue in milliseconds.
 */
@Entity
data class Hrv(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mAvgValue: Int = 0,
    var mIsSync: Int = 0
)
