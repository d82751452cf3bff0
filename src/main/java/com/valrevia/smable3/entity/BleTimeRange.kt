/*
 * Adds its own mEnabled switch to the four BleTimeSpan hour and minute fields.
 */
package com.valrevia.smable3.entity

data class BleTimeRange(
    var mEnabled: Int = 0,
    override var mStartHour: Int = 0,
    override var mStartMinute: Int = 0,
    override var mEndHour: Int = 0,
    override var mEndMinute: Int = 0
) : BleTimeSpan
