/*
 * Runs a Realtek upgrade through the Realsil GATT adapter: initView gives the adapter its
 * callback, startOta hands it the firmware path and address, and the callback maps errors,
 * progress and the finishing state onto otaFailed(), the progress bar and complete(). onDestroy
 * aborts and closes the adapter.
 */
package com.telnevio.smartv3.ui.device

import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter
import com.valrevia.smable3.component.BleCache
import java.io.File

/** The firmware upgrade of a Realtek watch, through Realsil's GATT OTA. */
open class FirmwareUpgradeRActivity : BaseFirmwareUpgradeActivity() {

    private val mDfuHelper by lazy { GattDfuAdapter.getInstance(mContext) }

    private val mDfuCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onError(type: Int, code: Int) {
            otaFailed()
        }

        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            // 258: the image is in place.
            if (state == 258) complete()
        }

        override fun onProgressChanged(progressInfo: DfuProgressInfo) {
            // Progress is a whole percent, so 60 becomes 0.6 on the bar.
            dfuProgress.progress = progressInfo.progress.toFloat() / 100
        }
    }

    override fun initView() {
        // The callback is set before the base's view setup runs.
        mDfuHelper.initialize(mDfuCallback)
        super.initView()
    }

    override fun startOta(file: File) {
        mDfuHelper.startOtaProcess(DfuConfig().apply {
            address = BleCache.mDfuAddress
            isAutomaticActiveEnabled = true
            filePath = file.absolutePath
        })
    }

    override fun onDestroy() {
        // Aborts any upgrade still running before closing the adapter, so leaving the screen stops
        // the transfer.
        mDfuHelper.abort()
        mDfuHelper.close()
        super.onDestroy()
    }
}
