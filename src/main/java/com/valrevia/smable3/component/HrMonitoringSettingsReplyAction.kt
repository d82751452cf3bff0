/*
 * Holds one BleHrMonitoringSettings value and, when applied to a BleHandleCallback, delivers it
 * through onReadHrMonitoringSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHrMonitoringSettings

class HrMonitoringSettingsReplyAction(private val hrMonitoringSettings: BleHrMonitoringSettings) : (BleHandleCallback) -> Unit {
    override fun invoke(it: BleHandleCallback) {
        it.onReadHrMonitoringSettings(hrMonitoringSettings)
    }
}
