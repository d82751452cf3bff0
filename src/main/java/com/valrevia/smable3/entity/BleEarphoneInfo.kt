/*
 * Mutable holder of name, address and version strings, each empty by default.
 */
package com.valrevia.smable3.entity

data class BleEarphoneInfo(
    var mName: String = "",
    var mAddress: String = "",
    var mVersion: String = ""
)
