/*
 * Holds a workout state and passes it to the callback's onRequestLocation when invoked.
 */
package com.valrevia.smable3.component

/**
 * 请求定位回调
 */
internal class BleConnectorHandleData171Lambda(
    private val workoutState: Int,
) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onRequestLocation(workoutState)
    }
}
