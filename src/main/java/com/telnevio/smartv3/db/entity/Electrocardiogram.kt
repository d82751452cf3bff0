package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One electrocardiogram sample; mTime in milliseconds.
 */
@Entity
data class Electrocardiogram(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mValue: Int = 0,
    var mIsSync: Int = 0
)
