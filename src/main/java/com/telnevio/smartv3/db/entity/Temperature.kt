package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One body-temperature reading; mTemperature in tenths of a degree Celsius.
 */
@Entity
data class Temperature(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mTemperature: Int = 0,
    var mIsSync: Int = 0
)
