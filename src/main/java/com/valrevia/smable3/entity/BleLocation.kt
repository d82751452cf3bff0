/*
 * Holds time, activity mode and integer altitude, with longitude and latitude as Float, all zero.
 */
package com.valrevia.smable3.entity

data class BleLocation(
    var mTime: Int = 0,
    var mActivityMode: Int = 0,
    var mAltitude: Int = 0,
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f
)
