/*
 * Mutable holder of a time and two RRI integers, all zero.
 */
package com.valrevia.smable3.entity

data class BleRri(
    var mTime: Int = 0,
    var mRRI: Int = 0,
    var mRRI2: Int = 0
)
