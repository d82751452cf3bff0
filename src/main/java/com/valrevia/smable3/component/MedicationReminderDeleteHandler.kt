/*
 * Function object passing its stored id to onMedicationReminderDelete on each call.
 */
package com.valrevia.smable3.component

internal class MedicationReminderDeleteHandler(private val id: Int) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onMedicationReminderDelete(id)
    }
}
