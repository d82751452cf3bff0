package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One weight entry; mWeight in kilograms, mIsMeasure 1 when a scale measured it, mIsDelete 1 once the user removed it.
 */
@Entity
data class Weight(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mWeight: Float = 0f,
    var mBmi: Double = 0.0,
    var mIsMeasure: Int = 0,
    var mIsDelete: Int = 0,
    var mIsSync: Int = 0
)
