/*
 * Mutable holder of an integer time and value, both defaulting to zero.
 */
package com.valrevia.smable3.entity

data class BleBloodOxygen(
    var mTime: Int = 0,
    var mValue: Int = 0
)
