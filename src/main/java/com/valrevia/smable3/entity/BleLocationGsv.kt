/*
 * Mutable holder of PRN, elevation, azimuth and SNR integers, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleLocationGsv(
    var mPrn: Int = 0,
    var mElevation: Int = 0,
    var mAzimuth: Int = 0,
    var mSnr: Int = 0
)
