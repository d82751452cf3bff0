/*
 * Holds a BleGestureWake and, when invoked, passes that same instance to the callback's
 * onGestureWakeUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGestureWake

internal class GestureWakeUpdateAction(
    private val gestureWake: BleGestureWake
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onGestureWakeUpdate(gestureWake)
    }
}
