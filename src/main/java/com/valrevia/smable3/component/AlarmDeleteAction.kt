/*
 * Holds an alarm id and passes it to onAlarmDelete on any callback it is invoked with.
 */
package com.valrevia.smable3.component

internal class AlarmDeleteAction(private val id: Int) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onAlarmDelete(id)
    }
}
