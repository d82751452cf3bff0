/*
 * Mutable holder of an integer time and value, both zero by default.
 */
package com.valrevia.smable3.entity

data class BleEcg(
    var mTime: Int = 0,
    var mValue: Int = 0
)
