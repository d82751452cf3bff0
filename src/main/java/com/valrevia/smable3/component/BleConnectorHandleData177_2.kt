/*
 * Holds a stream progress snapshot and its key, and replays them into a callback's
 * onStreamProgress when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleStreamProgress

internal class BleConnectorHandleData177_2(
    private val streamProgress: BleStreamProgress,
    private val bleKey: BleKey,
) : (BleHandleCallback) -> Unit {
    override fun invoke(cb: BleHandleCallback) {
        // The first argument is true only when mStatus is 0; the other fields pass through
        // unchanged.
        cb.onStreamProgress(streamProgress.mStatus == 0, streamProgress.mErrorCode,
            streamProgress.mTotal, streamProgress.mCompleted, bleKey)
    }
}
