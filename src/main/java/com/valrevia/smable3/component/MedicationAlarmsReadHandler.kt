/*
 * Function object passing its stored alarm list to onReadMedicationAlarm on each invocation.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMedicationAlarm

internal class MedicationAlarmsReadHandler(private val alarms: List<BleMedicationAlarm>) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadMedicationAlarm(alarms)
    }
}
