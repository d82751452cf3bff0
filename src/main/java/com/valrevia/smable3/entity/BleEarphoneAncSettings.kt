/*
 * Mutable holder of a single integer mode, zero by default.
 */
package com.valrevia.smable3.entity

data class BleEarphoneAncSettings(
    var mMode: Int = 0
)
