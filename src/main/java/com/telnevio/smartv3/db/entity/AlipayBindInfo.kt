package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One payment-binding record of the watch, stamped with the device and app it came from.
 */
@Entity
data class AlipayBindInfo(
    @PrimaryKey(autoGenerate = true)
    var mId: Int = 0,
    var mTime: Long = 0,
    var mLocalTime: String = "",
    var mBleName: String = "",
    var mFirmwareFlag: String = "",
    var mFirmwareVersion: String = "",
    var mMacAddress: String = "",
    var mAppVersion: String = "",
    var mIsSync: Int = 0
)
