/*
 * Holds an enabled flag and two start-to-end windows as hour and minute pairs, the second suffixed
 * 2.
 */
package com.valrevia.smable3.entity

data class BleGameSettings(
    var mEnabled: Int = 0,
    var mStartHour: Int = 0,
    var mStartMinute: Int = 0,
    var mEndHour: Int = 0,
    var mEndMinute: Int = 0,
    var mStartHour2: Int = 0,
    var mStartMinute2: Int = 0,
    var mEndHour2: Int = 0,
    var mEndMinute2: Int = 0
)
