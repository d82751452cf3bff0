/*
 * Stores blood glucose records and, when invoked, passes that list to the callback's
 * onReadBloodGlucose.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodGlucose

internal class BloodGlucoseReadAction(private val bloodGlucoses: List<BleBloodGlucose>) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadBloodGlucose(bloodGlucoses)
    }
}
