/*
 * Holds time and satellite count as integers, with longitude, latitude and altitude as Double.
 */
package com.valrevia.smable3.entity

data class BleLocationGga(
    var mTime: Int = 0,
    var mLongitude: Double = 0.0,
    var mLatitude: Double = 0.0,
    var mAltitude: Double = 0.0,
    var mSatellites: Int = 0
)
