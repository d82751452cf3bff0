/*
 * Mutable holder of time, id and action integers, all zero by default.
 */
package com.valrevia.smable3.entity

data class BleLoveTap(
    var mTime: Int = 0,
    var mId: Int = 0,
    var mAction: Int = 0
)
