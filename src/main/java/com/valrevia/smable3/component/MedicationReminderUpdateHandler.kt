package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleMedicationReminder

/**
 * Created by BleConnector's handleData. Passes the captured reminder to onMedicationReminderUpdate on each
 * callback.
 */
internal class MedicationReminderUpdateHandler(private val medicationReminder: BleMedicationReminder) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onMedicationReminderUpdate(medicationReminder)
    }
}
