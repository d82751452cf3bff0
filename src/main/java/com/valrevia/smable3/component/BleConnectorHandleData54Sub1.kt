/*
 * Carries a BleRealTimeMeasurement and, once invoked with a callback, forwards that same object to
 * onRealTimeMeasurement without any conversion here.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleRealTimeMeasurement

@Suppress("ClassName")
internal class BleConnectorHandleData54Sub1(private val realTimeMeasurement: BleRealTimeMeasurement) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onRealTimeMeasurement(realTimeMeasurement)
    }
}
