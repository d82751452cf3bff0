/*
 * Mutable holder of one integer offset, zero by default.
 */
package com.valrevia.smable3.entity

data class BleTimeZone(
    var mOffset: Int = 0
)
