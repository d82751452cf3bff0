/*
 * Captures an added alarm and passes it to onAlarmAdd of the callback it is applied to.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlarm

/**
 * Alarm add callback
 */
internal class BleConnectorHandleData17Lambda(
    private val alarm: BleAlarm,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onAlarmAdd(alarm)
    }
}
