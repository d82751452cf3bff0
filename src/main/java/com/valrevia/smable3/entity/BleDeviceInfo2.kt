/*
 * Holds six strings of device identity and addresses, each empty by default.
 */
package com.valrevia.smable3.entity

data class BleDeviceInfo2(
    var mBleName: String = "",
    var mBleAddress: String = "",
    var mPlatform: String = "",
    var mPrototype: String = "",
    var mFirmwareFlag: String = "",
    var mClassicAddress: String = ""
)
