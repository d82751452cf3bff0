/*
 * Holds one BleAlarm and passes it to onAlarmUpdate on the given callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleAlarm

internal class AlarmUpdateAction(private val alarm: BleAlarm) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onAlarmUpdate(alarm)
    }
}
