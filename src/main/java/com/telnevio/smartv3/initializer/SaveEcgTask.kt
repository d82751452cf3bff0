/*
 * Reads the latest stored electrocardiogram and passes it with the new BLE ECG samples to
 * buildIntervalData. It inserts the result and then posts a heart_rate_change event. The read
 * comes before the insert, so it returns the record that was stored before this batch.
 */
package com.telnevio.smartv3.initializer

import com.blankj.utilcode.util.ThreadUtils
import com.telnevio.smartv3.util.EventBusUtils
import com.telnevio.smartv3.util.buildIntervalData
import com.valrevia.smable3.entity.BleEcg

class SaveEcgTask(private val ecgs: List<BleEcg>) : ThreadUtils.SimpleTask<Void>() {
    override fun doInBackground(): Void? {
        val lastElectrocardiogram =
            BleInitializer.mElectrocardiogramDao.lastElectrocardiogram
        BleInitializer.mElectrocardiogramDao.insert(buildIntervalData(ecgs, lastElectrocardiogram))
        EventBusUtils.postEvent("heart_rate_change")
        return null
    }

    override fun onSuccess(result: Void?) {}
}
