package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Marks a sport record (mType 1 activity, 2 workout) at mTime in mode mMode; mState says whether it was handled.
 */
@Entity
data class WorkoutIndex(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mType: Int = 0,
    var mMode: Int = 0,
    var mState: Int = 0
)
