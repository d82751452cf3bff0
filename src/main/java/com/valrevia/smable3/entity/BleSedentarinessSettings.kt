/*
 * Same fields as BleDrinkWaterSettings and BleWashSettings, exposed through BleReminderSettings so
 * all three can be handled as one type.
 */
package com.valrevia.smable3.entity

data class BleSedentarinessSettings(
    override var mEnabled: Int = 0,
    override var mRepeat: Int = 0,
    override var mStartHour: Int = 0,
    override var mStartMinute: Int = 0,
    override var mEndHour: Int = 0,
    override var mEndMinute: Int = 0,
    override var mInterval: Int = 0
) : BleReminderSettings
