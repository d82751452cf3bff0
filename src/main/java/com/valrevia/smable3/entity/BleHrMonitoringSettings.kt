/*
 * Holds one BleTimeRange with its own switch, plus an integer interval defaulting to zero.
 */
package com.valrevia.smable3.entity

data class BleHrMonitoringSettings(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 0
)
