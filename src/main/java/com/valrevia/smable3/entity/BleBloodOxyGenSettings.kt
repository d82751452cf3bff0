/*
 * Pairs a BleTimeRange with an interval, read through onReadBloodOxyGenSettings. Each instance
 * gets a fresh default range.
 */
package com.valrevia.smable3.entity

data class BleBloodOxyGenSettings(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 0
)
