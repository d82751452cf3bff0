/*
 * Accepts scan results only above a signal threshold stored in user preferences, and optionally
 * only those whose advertised head name equals a stored target name.
 */
package com.telnevio.smartv3.ui.me.temperaturevalue

import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.util.SpStore
import scanner.BleDevice
import scanner.ScanFilter

class SignalFilter : ScanFilter {
    override fun matches(result: BleDevice): Boolean {
        // 获取设置的目标值
        val targetBlueName =
            SpStore.getUserPrefs().getString("DEVELOPER_UPDATE_BLE_NAME", "")
        return if (targetBlueName.isEmpty()) {
            // The test is strict and defaults to -60, so -59 passes and -60 is rejected.
            result.rssi > SpStore.getUserPrefs()
                .getInt("DEVELOPER_SIGNAL_VALUE", -60)
        } else {
            // With a target name set, a strong signal alone is not enough; the head name parsed
            // from the scan record must match exactly.
            result.rssi > SpStore.getUserPrefs()
                .getInt("DEVELOPER_SIGNAL_VALUE", -60) && ProductManager.getBleHeadName(result.scanRecord) == SpStore.getUserPrefs()
                .getString("DEVELOPER_UPDATE_BLE_NAME", "")
        }
    }
}
