/*
 * Holds an enabled flag plus one BleTimeRange, which has its own mEnabled.
 */
package com.valrevia.smable3.entity

data class BleDoubleScreenSettings(
    var mEnabled: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange()
)
