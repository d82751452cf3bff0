/*
 * Mutable holder of uuid, key and mac strings, each empty by default.
 */
package com.valrevia.smable3.entity

data class BleTuyaKey(
    var mUuid: String = "",
    var mKey: String = "",
    var mMac: String = ""
)
