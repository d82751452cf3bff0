/*
 * Mutable holder of total and free space integers, both zero by default.
 */
package com.valrevia.smable3.entity

data class BleSDCardInfo(
    var mTotal: Int = 0,
    var mFree: Int = 0
)
