/*
 * Mutable holder of name and key strings and an integer type.
 */
package com.valrevia.smable3.entity

data class BleGoMoreSettings(
    var mName: String = "",
    var mKey: String = "",
    var mType: Int = 0
)
