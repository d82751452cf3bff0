/*
 * When a dial slot is picked, records it on the activity and sends the derived dial id to the
 * watch over BLE as a watch face id update.
 */
package com.telnevio.smartv3.ui.device.dial

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

class DialPickCallback(private val activity: BaseDialCustomizeActivity) : DialStyleListener {
    override fun onStyleChanged(position: Int) {
        activity.mCurSyncDevicePosition = position
        // The dial id is the picked device slot offset by 10000000
        activity.mCurSyncDialId = activity.mCurSyncDevicePosition + 10000000
        BleConnector.sendInt32(BleKey.WATCHFACE_ID, BleKeyFlag.UPDATE, activity.mCurSyncDialId)
    }
}
