package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stress (pressure) reading; mValue is the watch's 0-100 score.
 */
@Entity
data class Pressure(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mValue: Int = 0,
    var mIsSync: Int = 0
)
