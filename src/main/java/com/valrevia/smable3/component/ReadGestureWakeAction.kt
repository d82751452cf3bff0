/*
 * Holds a BleGestureWake and, when invoked, passes that same instance to the callback's
 * onReadGestureWake.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGestureWake

internal class ReadGestureWakeAction(
    private val gestureWake: BleGestureWake
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadGestureWake(gestureWake)
    }
}
