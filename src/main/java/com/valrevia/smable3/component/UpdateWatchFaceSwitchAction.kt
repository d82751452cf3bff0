/*
 * A stateless singleton that, each time it is invoked, calls onUpdateWatchFaceSwitch with true.
 */
package com.valrevia.smable3.component

internal object UpdateWatchFaceSwitchAction : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onUpdateWatchFaceSwitch(true)
    }
}
