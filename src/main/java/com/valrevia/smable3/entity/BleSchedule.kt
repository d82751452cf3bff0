/*
 * Holds an id, a date and time to the minute, an advance integer, and title and content strings.
 */
package com.valrevia.smable3.entity

data class BleSchedule(
    var mId: Int = 0,
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDay: Int = 0,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mAdvance: Int = 0,
    var mTitle: String = "",
    var mContent: String = ""
)
