package com.telnevio.smartv3.db.entity

import androidx.room.Entity
import androidx.room.Ignore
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
    /** A record synced from the watch: its times count seconds from [baseTime] (ms). */
    @Ignore
    constructor(ble: BleAlipayBindInfo, baseTime: Long) : this(mTime = baseTime + ble.mTime * 1000L, mBleName = ble.mBleName, mFirmwareFlag = ble.mFirmwareFlag, mFirmwareVersion = ble.mFirmwareVersion, mMacAddress = ble.mMacAddress, mAppVersion = ble.mAppVersion)
}
