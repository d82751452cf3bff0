/*
 * Holds an enabled flag, an integer setting and one BleTimeRange carrying its own mEnabled.
 */
package com.valrevia.smable3.entity

data class BleGestureWake2(
    var mEnabled: Int = 0,
    var mSetting: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange()
)
