/*
 * A single activity record that includes a duration, delivered alone through onReadActivityDetail
 * rather than in a list.
 */
package com.valrevia.smable3.entity

data class BleActivityDetail(
    var mTime: Int = 0,
    var mMode: Int = 0,
    var mStep: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Int = 0,
    var mDuration: Int = 0
)
