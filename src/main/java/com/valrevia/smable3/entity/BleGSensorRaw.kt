/*
 * Mutable holder of a time and three integer axis values X, Y and Z.
 */
package com.valrevia.smable3.entity

data class BleGSensorRaw(
    var mTime: Int = 0,
    var mX: Int = 0,
    var mY: Int = 0,
    var mZ: Int = 0
)
