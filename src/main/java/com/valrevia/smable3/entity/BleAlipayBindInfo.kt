/*
 * One binding record, holding the watch's name, address, versions and local time as strings, read
 * through onReadAlipayBindInfo.
 */
package com.valrevia.smable3.entity

data class BleAlipayBindInfo(
    var mTime: Int = 0,
    var mBleName: String = "",
    var mMacAddress: String = "",
    var mFirmwareVersion: String = "",
    var mFirmwareFlag: String = "",
    var mAppVersion: String = "",
    var mLocalTime: String = ""
)
