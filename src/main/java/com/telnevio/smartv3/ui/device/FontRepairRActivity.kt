/*
 * Repairs the watch font by sending a font package bundled in assets through the realsil GATT DFU
 * adapter. init closes the app's BLE connection, and initView sets up the adapter with
 * mDfuCallback. Adapter state 258 copies the asset into app storage, and when that write
 * completes, upgrade() starts OTA from the copied file. mStarted is the shared busy flag: while it
 * is true, back presses and taps on tvTip are ignored, and onError or state 4097 clears it.
 * Process state 258 saves the language type and closes the screen.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.widget.TextView
import app.io.files.AppFiles
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.GattDfuAdapter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import java.io.File

class FontRepairRActivity : BaseFirmwareRepairActivity() {

    companion object {
        private const val FIRMWARE_FONT_DIR = "firmware_font"
    }

    private val mDfuHelper by lazy {
        GattDfuAdapter.getInstance(mContext)
    }
    private val mDfuCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onError(type: Int, code: Int) {
            LogUtils.e("FirmwareUpgradeRActivity onError: type=$type, code$code")
            mStarted = false
            tvTip.text = DialFailureMessages.getOtaFailureMessage()
        }

        override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
            LogUtils.d("onProcessStateChanged $state")
            // On this process state the repair counts as done: the language type read from the
            // stored ExtraPackageData is saved under SWITCH_LANGUAGE_CODE before the activity
            // finishes.
            if (state == 258) {
                SpStore.getDeveloperPrefs().put("SWITCH_LANGUAGE_CODE", mLanguageData.type)
                ToastUtils.showLong(R.string.repair_successful)
                finish()
            }
        }

        override fun onProgressChanged(progressInfo: DfuProgressInfo) {
            dfuProgress.progress = progressInfo.progress.toFloat() / 100
        }

        override fun onStateChanged(state: Int) {
            LogUtils.d("onStateChanged $state")
            when (state) {
                // The file is copied only at this point, and upgrade runs from initCacheFile's
                // progress callback, not directly from here.
                258 -> {
                    mStarted = true
                    tvTip.setText(R.string.downloading)
                    initCacheFile()
                }

                // Clearing mStarted lets the user tap tvTip to retry upgrade.
                4097 -> {
                    mStarted = false
                    tvTip.text = DialFailureMessages.getOtaFailureMessage()
                }
            }
        }
    }
    /**
     * The address is read from BleCache once, when the activity object is built, not when upgrade
     * runs.
     */
    private val mDfuConfig = DfuConfig().apply {
        address = BleCache.mDfuAddress
        isAutomaticActiveEnabled = true
        fileLocation = 0
    }
    /**
     * Gson returns null for a missing (null) string, so a first run falls back to a reflective
     * no-arg instance of ExtraPackageData.
     */
    private val mLanguageData: ExtraPackageData = run {
        val fontInstalledVersion =
            SpStore.getObjectEditorPrefs().getString(ExtraPackageData::class.java.name)
        Gson().fromJson(fontInstalledVersion, ExtraPackageData::class.java)
            ?: ExtraPackageData::class.java.newInstance()
    }

    /**
     * init is overridden without calling super, and its one step closes the BLE connection before
     * DFU starts.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.closeConnection(true)
    }

    override fun initView() {
        super.initView()
        mStarted = false
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.font_repair)
        tvName.text = "한국어"
        // The size shown is what available() reports for the asset stream, which the use block
        // then closes.
        tvSize.text = ConvertUtils.byte2FitMemorySize(
            assets.open("$FIRMWARE_FONT_DIR/${ProductManager.getFontFileName()}").use { it.available().toLong() }
        )
        tvTip.setText(R.string.preparing)
        // onAttachedToWindow sets mStarted to true afterwards, so taps do nothing until an error
        // or state 4097 clears the flag.
        tvTip.setOnClickListener {
            if (!mStarted) {
                upgrade()
            }
        }
        mDfuHelper.initialize(mDfuCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mStarted = true
    }

    override fun onBackPressed() {
        if (mStarted) return
        super.onBackPressed()
    }

    /**
     * Writes the asset to the storage folder, replacing any earlier copy (append is false).
     * upgrade runs only when the reported progress equals exactly 1.0.
     */
    private fun initCacheFile() {
        FileIOUtils.writeFileFromIS(
            File(AppStorage.getDirPath(AppFiles.instance), ProductManager.getFontFileName()),
            assets.open("$FIRMWARE_FONT_DIR/${ProductManager.getFontFileName()}"),
            false
        ) { progress ->
            if (progress == 1.0) {
                upgrade()
            }
        }
    }

    override fun onDestroy() {
        // The adapter is aborted and then closed, so a transfer still running stops when the
        // screen is destroyed.
        mDfuHelper?.apply {
            abort()
            close()
        }
        super.onDestroy()
    }

    /**
     * mStarted is set first so repeated taps cannot start a second process. filePath points at the
     * same file that initCacheFile writes.
     */
    private fun upgrade() {
        mStarted = true
        LogUtils.d("upgrade")
        tvTip.setText(R.string.starting)
        // 设置ota的工作模式
        mDfuConfig.otaWorkMode = 16
        mDfuConfig.filePath =
            File(AppStorage.getDirPath(AppFiles.instance), ProductManager.getFontFileName()).absolutePath
        mDfuHelper?.startOtaProcess(mDfuConfig)
    }
}
