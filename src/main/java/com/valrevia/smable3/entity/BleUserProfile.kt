/*
 * Holds unit, gender and age integers with height and weight as Float, all zero.
 */
package com.valrevia.smable3.entity

data class BleUserProfile(
    var mUnit: Int = 0,
    var mGender: Int = 0,
    var mAge: Int = 0,
    var mHeight: Float = 0f,
    var mWeight: Float = 0f
)
