/*
 * Holds a BleSleepQuality value and delivers it to a callback's onReadSleepQuality when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSleepQuality

class SleepQualityReplyAction(private val sleepQuality: BleSleepQuality) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadSleepQuality(sleepQuality)
    }
}
