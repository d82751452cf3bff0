/*
 * Mutable holder of an integer state and a content string.
 */
package com.valrevia.smable3.entity

data class BleNaviInfo(
    var mState: Int = 0,
    var mContent: String = ""
)
