package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One activity sample of the watch: steps, calories (in calories) and distance, with its sport mode and state.
 */
@Entity
data class Activity(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mMode: Int = 0,
    var mState: Int = 0,
    var mStep: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Int = 0,
    var mIsSync: Int = 0
)
