/*
 * Function object passing its stored reminder list to onReadMedicationReminder.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMedicationReminder

internal class MedicationRemindersReadHandler(private val medicationReminders: List<BleMedicationReminder>) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        // Every callback receives the same list reference.
        it.onReadMedicationReminder(medicationReminders)
    }
}
