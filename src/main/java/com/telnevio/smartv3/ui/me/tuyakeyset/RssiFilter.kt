package com.telnevio.smartv3.ui.me.tuyakeyset

import com.telnevio.smartv3.ui.me.DeveloperTuyaKeySetStartActivity
import scanner.BleDevice
import scanner.ScanFilter

/**
 * Keeps devices whose RSSI exceeds the negated activity value.
 */
class RssiFilter(private val activity: DeveloperTuyaKeySetStartActivity) : ScanFilter {
    override fun matches(device: BleDevice): Boolean {
        // For example, with 70 the filter accepts -69 and rejects -70.
        return device.rssi > -activity.rssi
    }
}
