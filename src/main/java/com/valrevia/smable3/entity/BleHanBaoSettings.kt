/*
 * Mutable holder of an enabled flag and an integer mode, zero by default.
 */
package com.valrevia.smable3.entity

data class BleHanBaoSettings(
    var mEnabled: Int = 0,
    var mMode: Int = 0
)
