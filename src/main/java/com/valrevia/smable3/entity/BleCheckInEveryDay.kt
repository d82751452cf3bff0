/*
 * Mutable holder of an integer time and count, both defaulting to zero.
 */
package com.valrevia.smable3.entity

data class BleCheckInEveryDay(
    var mTime: Int = 0,
    var mCount: Int = 0
)
