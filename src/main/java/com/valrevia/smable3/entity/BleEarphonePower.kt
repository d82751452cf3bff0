/*
 * Mutable holder of left, right and box integers, zero by default.
 */
package com.valrevia.smable3.entity

data class BleEarphonePower(
    var mLeft: Int = 0,
    var mRight: Int = 0,
    var mBox: Int = 0
)
