/*
 * Wraps one BleTimeRange, whose mEnabled is the only switch here.
 */
package com.valrevia.smable3.entity

data class BleGestureWake(
    var mBleTimeRange: BleTimeRange = BleTimeRange()
)
