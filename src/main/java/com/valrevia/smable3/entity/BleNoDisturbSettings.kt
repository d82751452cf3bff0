/*
 * Holds a master switch plus two BleTimeRange windows, each with its own mEnabled flag.
 */
package com.valrevia.smable3.entity

data class BleNoDisturbSettings(
    var mEnabled: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange(),
    var mBleTimeRange2: BleTimeRange = BleTimeRange()
)
