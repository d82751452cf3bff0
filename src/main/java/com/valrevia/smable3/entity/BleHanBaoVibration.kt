/*
 * Mutable holder of time, mode and duration integers, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleHanBaoVibration(
    var mTime: Int = 0,
    var mMode: Int = 0,
    var mDuration: Int = 0
)
