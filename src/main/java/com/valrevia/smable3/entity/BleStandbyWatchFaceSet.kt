package com.valrevia.smable3.entity

data class BleStandbyWatchFaceSet(
    var mStandbyEnable: Int = 0,
    var mStandbyWatchFaceIndex: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange(),
    /** All day, as against over mBleTimeRange1 only. */
    var mEnabled: Int = 0
)
