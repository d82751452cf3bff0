/*
 * An alarm that adds an id and a tag to the ringing schedule from BleAlarmTime. onAlarmDelete
 * identifies an alarm only by mId.
 */
package com.valrevia.smable3.entity

data class BleAlarm(
    var mId: Int = 0,
    override var mEnabled: Int = 0,
    override var mRepeat: Int = 0,
    override var mYear: Int = 0,
    override var mMonth: Int = 0,
    override var mDay: Int = 0,
    override var mHour: Int = 0,
    override var mMinute: Int = 0,
    var mTag: String = ""
) : BleAlarmTime
