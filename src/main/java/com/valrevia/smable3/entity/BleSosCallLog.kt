/*
 * Mutable holder of a time, a phone string and a state integer.
 */
package com.valrevia.smable3.entity

data class BleSosCallLog(
    var mTime: Int = 0,
    var mPhone: String = "",
    var mState: Int = 0
)
