/*
 * Function object carrying a BleHeartRate; invoking it with a callback calls that callback's
 * onUpdateHeartRate with the stored reading.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHeartRate

@Suppress("ClassName")
internal class BleConnectorHandleData47Sub1(private val heartRate: BleHeartRate) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onUpdateHeartRate(heartRate)
    }
}
