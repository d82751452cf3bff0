/*
 * Mutable holder of light, deep and total integers, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleSleepQuality(
    var mLight: Int = 0,
    var mDeep: Int = 0,
    var mTotal: Int = 0
)
