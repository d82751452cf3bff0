/*
 * A position with Float longitude and latitude and an Int altitude, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleAgpsPrerequisite(
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
    var mAltitude: Int = 0
)
