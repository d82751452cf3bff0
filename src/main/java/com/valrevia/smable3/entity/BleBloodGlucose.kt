/*
 * A time and value pair whose value is a Float, unlike BleBAC's Int value, read through
 * onReadBloodGlucose.
 */
package com.valrevia.smable3.entity

data class BleBloodGlucose(
    var mTime: Int = 0,
    var mValue: Float = 0f
)
