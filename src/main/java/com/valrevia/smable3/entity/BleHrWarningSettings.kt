/*
 * Holds a separate switch and threshold value for high and for low, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleHrWarningSettings(
    var mHighSwitch: Int = 0,
    var mHighValue: Int = 0,
    var mLowSwitch: Int = 0,
    var mLowValue: Int = 0
)
