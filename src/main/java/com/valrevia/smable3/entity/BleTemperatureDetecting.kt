/*
 * Holds a BleTimeRange with its own switch, plus an integer interval.
 */
package com.valrevia.smable3.entity

data class BleTemperatureDetecting(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 0
)
