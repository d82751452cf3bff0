package com.telnevio.smartv3.ui.sport

import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleDeviceSportData

/**
 * The watch's side of the phone sport session: its state changes (paused or ended on the watch) and the
 * sport data it measures.
 */
class SportBleHandleCallback : BleHandleCallback {

    override fun onUpdateAppSportState(state: BleAppSportState) {
        SportManager.onWatchSportState(state)
    }

    override fun onDeviceSportDataUpdate(item: BleDeviceSportData) {
        SportManager.onWatchSportData(item)
    }
}
