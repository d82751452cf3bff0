/*
 * Runs a Nordic DFU upgrade: the base screen hands over the downloaded firmware zip in startOta,
 * and the DFU service then reports back through one progress listener that drives the progress bar
 * and ends the screen with complete() or otaFailed(). The listener is registered in init and
 * unregistered in onDestroy, so it hears only this screen's lifetime.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import com.telnevio.smartv3.ble.DfuService
import com.valrevia.smable3.component.BleCache
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import java.io.File

/** The firmware upgrade of a Nordic watch, through Nordic DFU ([DfuService]). */
class FirmwareUpgradeNSmaActivity : BaseFirmwareUpgradeActivity() {

    private val mDfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            // The library reports 0 to 100 and the bar takes a fraction, so 45 becomes 0.45.
            dfuProgress.progress = percent / 100f
        }

        override fun onDfuCompleted(deviceAddress: String) {
            complete()
        }

        // An abort is treated the same as an error: both end in otaFailed().
        override fun onDfuAborted(deviceAddress: String) {
            otaFailed()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            otaFailed()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener)
    }

    /**
     * Targets BleCache.mDfuAddress, keeps the bond across the upgrade and starts DfuService;
     * results arrive only through mDfuProgressListener.
     */
    override fun startOta(file: File) {
        DfuServiceInitiator(BleCache.mDfuAddress)
            .setDeviceName(BleCache.mBleName)
            .setKeepBond(true)
            .setZip(file.absolutePath)
            .start(this, DfuService::class.java)
    }

    override fun onDestroy() {
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener)
        super.onDestroy()
    }
}
