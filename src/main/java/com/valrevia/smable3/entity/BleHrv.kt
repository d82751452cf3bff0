/*
 * Mutable holder of a time, a value and an average value, all zero.
 */
package com.valrevia.smable3.entity

data class BleHrv(
    var mTime: Int = 0,
    var mValue: Int = 0,
    var mAvgValue: Int = 0
)
