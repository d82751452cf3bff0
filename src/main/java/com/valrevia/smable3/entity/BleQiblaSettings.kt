/*
 * Mutable holder of enabled, mode and advance integers, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleQiblaSettings(
    var mEnabled: Int = 0,
    var mMode: Int = 0,
    var mAdvance: Int = 0
)
