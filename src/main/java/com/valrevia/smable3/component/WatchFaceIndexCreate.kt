/*
 * Holds no state and, on every invocation, reports true to the callback's onWatchFaceIndexCreate.
 */
package com.valrevia.smable3.component

internal object WatchFaceIndexCreate : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onWatchFaceIndexCreate(true)
    }

}
