package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One blood-glucose reading; the columns and their order are those of BloodGlucoseDao_Impl.
 */
@Entity
data class BloodGlucose(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String? = null,
    var mValue: Int = 0,
    var mIsSync: Int = 0
)
