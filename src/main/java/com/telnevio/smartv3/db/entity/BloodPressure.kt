package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One blood-pressure reading; mSystolic and mDiastolic in mmHg.
 */
@Entity
data class BloodPressure(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mSystolic: Int = 0,
    var mDiastolic: Int = 0,
    var mIsSync: Int = 0
)
