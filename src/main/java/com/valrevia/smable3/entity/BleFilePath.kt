/*
 * Mutable holder of an integer type and a path string, empty by default.
 */
package com.valrevia.smable3.entity

data class BleFilePath(
    var mType: Int = 0,
    var mPath: String = ""
)
