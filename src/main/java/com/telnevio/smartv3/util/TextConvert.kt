package com.telnevio.smartv3.util

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.valrevia.smable3.entity.BleRepeat

// The texts the device tab and its settings screens show for the watch's values.

private fun text(resId: Int): String = Utils.getApp().getString(resId)

/** 0 reads "Off", anything else "On". */
fun getOnOffText(value: Int): String = text(if (value != 0) R.string.device_on else R.string.device_off)

fun switchStateText(value: Int): String = getOnOffText(value)

fun toEnabledText(value: Int): String = getOnOffText(value)

fun toStandbyEnableText(value: Int): String = getOnOffText(value)

fun Int.toIncomingCallRingText(): String = getOnOffText(this)

fun toDisplayText(value: Int): String = value.toString()

/** The HID link state as Android's BluetoothProfile numbers it: 2 is connected. */
fun Int.toHidStateText(): String =
    text(if (this == 2) R.string.device_connected else R.string.device_disconnected)

private fun clock(hour: Int, minute: Int, is24Hour: Boolean): String =
    if (is24Hour) {
        String.format("%02d:%02d", hour, minute)
    } else {
        val h = if (hour % 12 == 0) 12 else hour % 12
        String.format("%d:%02d %s", h, minute, if (hour < 12) "AM" else "PM")
    }

/** "08:00-22:00", or in the 12-hour form "8:00 AM-10:00 PM". */
fun formatTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, is24Hour: Boolean): String =
    clock(startHour, startMinute, is24Hour) + "-" + clock(endHour, endMinute, is24Hour)

fun timeRangeText(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, is24Hour: Boolean): String =
    formatTimeRange(startHour, startMinute, endHour, endMinute, is24Hour)

fun getTimeRangeText(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, is24Hour: Boolean): String =
    formatTimeRange(startHour, startMinute, endHour, endMinute, is24Hour)

/** An interval in minutes. */
fun formatInterval(minutes: Int): String = text(R.string.device_minutes).format(minutes)

/** A week-day mask (bit 0 Monday .. bit 6 Sunday): "Every day", "Once", or the days' short names. */
fun formatRepeat(repeat: Int): String {
    val mask = repeat and BleRepeat.EVERYDAY
    if (mask == BleRepeat.EVERYDAY) return text(R.string.device_every_day)
    if (mask == 0) return text(R.string.device_once)
    val names = Utils.getApp().resources.getStringArray(R.array.device_week_days)
    return (0..6).filter { mask and (1 shl it) != 0 }.joinToString(" ") { names[it] }
}

fun repeatToText(repeat: Int): String = formatRepeat(repeat)

@JvmName("repeatMaskToText")
fun Int.repeatToText(): String = formatRepeat(this)
