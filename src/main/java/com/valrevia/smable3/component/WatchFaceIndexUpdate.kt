/*
 * Holds a BleWatchFaceIndex and hands that same instance to onWatchFaceIndexUpdate of each
 * callback it is invoked with.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleWatchFaceIndex

internal class WatchFaceIndexUpdate(
    private val watchfaceIndex: BleWatchFaceIndex
) : (BleHandleCallback) -> Unit {

    override fun invoke(callback: BleHandleCallback) {
        callback.onWatchFaceIndexUpdate(watchfaceIndex)
    }

}
