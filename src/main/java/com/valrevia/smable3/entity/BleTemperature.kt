/*
 * Mutable holder of an integer time and an integer temperature.
 */
package com.valrevia.smable3.entity

data class BleTemperature(
    var mTime: Int = 0,
    var mTemperature: Int = 0
)
