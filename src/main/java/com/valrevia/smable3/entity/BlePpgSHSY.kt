/*
 * Mutable holder of time, PGG, raw PGG and activity mode integers.
 */
package com.valrevia.smable3.entity

data class BlePpgSHSY(
    var mTime: Int = 0,
    var mPGG: Int = 0,
    var mPGGRaw: Int = 0,
    var mActivityMode: Int = 0
)
