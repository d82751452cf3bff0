/*
 * Holds a type, time, size and raw bytes; data-class equality compares mContent by array
 * reference.
 */
package com.valrevia.smable3.entity

data class BleDeviceFile(
    var mType: Int = 0,
    var mTime: Int = 0,
    var mSize: Int = 0,
    var mContent: ByteArray = ByteArray(0)
)
