package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One blood-oxygen reading; mValue in percent.
 */
@Entity
data class BloodOxygen(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mValue: Int = 0,
    var mIsSync: Int = 0
)
