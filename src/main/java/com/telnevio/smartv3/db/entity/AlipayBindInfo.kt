package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevia.smable3.entity.BleAlipayBindInfo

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
) {
    /** The record [ble] of the watch; its times are watch seconds after [baseTime] (in milliseconds). */
    constructor(ble: BleAlipayBindInfo, baseTime: Long) : this(mTime = ble.mTime * 1000L + baseTime)
}
