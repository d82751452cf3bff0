/*
 * Mutable holder of an integer type and a content string.
 */
package com.valrevia.smable3.entity

data class BleThirdPartyData(
    var mType: Int = 0,
    var mContent: String = ""
)
