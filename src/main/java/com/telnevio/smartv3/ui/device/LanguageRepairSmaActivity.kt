/*
 * Downloads a language package described by a stored ExtraPackageData record, streams it to the
 * connected watch over BLE, and, when the stream completes, may tell the watch to switch language
 * before closing. The record is read from object preferences at construction and removed in
 * onDestroy. A successful download sets mDownloaded and calls upgrade, which streams the file from
 * the OTA directory. BLE callbacks then report progress or failure. mStarted gates both back
 * navigation and the retry tap on the tip text.
 */
package com.telnevio.smartv3.ui.device

import RequestMode.RequestCallback
import android.os.Bundle
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.Languages
import storage.StorageRoot
import java.io.File
import android.widget.TextView

class LanguageRepairSmaActivity : BaseFirmwareRepairActivity() {
    /**
     * Registered in init and removed in onDestroy; each failure branch clears the LANGUAGE_FILE
     * cache, clears mStarted and shows the failure message, which re-enables back and the retry
     * tap.
     */
    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            when (bleKey) {
                // Only LANGUAGE_FILE timeouts are handled; timeouts for other keys are ignored.
                BleKey.LANGUAGE_FILE -> {
                    BleCache.remove(BleKey.LANGUAGE_FILE)
                    mStarted = false
                    tvTip.text = DialFailureMessages.getOtaFailureMessage()
                }
                else -> {}
            }
        }

        override fun onSessionStateChange(connected: Boolean) {
            if (!connected) {
                BleCache.remove(BleKey.LANGUAGE_FILE)
                mStarted = false
                tvTip.text = DialFailureMessages.getOtaFailureMessage()
            }
        }

        override fun onStreamProgress(
            success: Boolean,
            fileIndex: Int,
            total: Int,
            progress: Int,
            bleKey: BleKey
        ) {
            if (success) {
                // Float division gives the bar's fraction, e.g. progress 50 of total 200 gives
                // 0.25; integer division would give 0.
                dfuProgress.progress = progress.toFloat() / total
                // The transfer counts as complete only when progress equals total.
                if (total == progress) {
                    // Switch the watch to the language that was just installed
                    if (ProductManager.isLanguageSwitchRequired()) {
                        // The code is stored and then read back; the Languages.languageToCode()
                        // default applies only if the key is absent.
                        SpStore.getDeveloperPrefs().put("SWITCH_LANGUAGE_CODE", mLanguageData.type)
                        BleConnector.sendInt8(
                            BleKey.LANGUAGE,
                            BleKeyFlag.UPDATE,
                            SpStore.getDeveloperPrefs()
                                .getInt("SWITCH_LANGUAGE_CODE", Languages.languageToCode())
                        )
                    }
                    // Finishing triggers onDestroy, which unregisters the callback and deletes the
                    // stored package record.
                    finish()
                }
            } else {
                BleCache.remove(BleKey.LANGUAGE_FILE)
                mStarted = false
                tvTip.text = DialFailureMessages.getOtaFailureMessage()
            }
        }
    }
    /**
     * Gson returns null when no JSON is stored under the class name, which the init block below
     * replaces with an empty instance built through the no-argument constructor.
     */
    private var mLanguageData = Gson().fromJson(
        SpStore.getObjectEditorPrefs()
            .getString(ExtraPackageData::class.java.name), ExtraPackageData::class.java
    )

    init {
        if (mLanguageData == null) {
            mLanguageData = ExtraPackageData::class.java.newInstance()
        }
    }

    /**
     * Decides whether a retry tap resends the existing file or downloads it again.
     */
    private var mDownloaded = false

    private fun downloadLanguagePage(){
        NetWorkUtils.download(
            mLanguageData.fileUrl,
            AppStorage.otaDirPath(StorageRoot),
            mLanguageData.fileName, object: RequestCallback<String> {
                // Download progress is not shown; the bar tracks only the BLE stream.
                override fun onProgress(progress: Int) {

                }

                override fun handleError(error: String) {
                    mStarted = false
                    tvTip.text = DialFailureMessages.getOtaFailureMessage()
                }

                // The response body is unused; success only means the file now sits in the OTA
                // directory under fileName.
                override fun handleResponse(bean: String?) {
                    mDownloaded = true
                    upgrade()
                }
            }
        )
    }

    /**
     * Reads from the same directory and fileName that the download wrote to, and sets mStarted so
     * back is blocked while streaming.
     */
    private fun upgrade() {
        mStarted = true
        LogUtils.d("upgrade")
        tvTip.setText(R.string.starting)
        BleConnector.sendStream(
            BleKey.LANGUAGE_FILE,
            File(AppStorage.otaDir(StorageRoot), mLanguageData.fileName)
        )
    }

    override fun init(state: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        mStarted = false
        findViewById<TextView>(R.id.abh_title_center).setText(mArg1)
        tvName.setText(mArg0)
        tvSize.text = ConvertUtils.byte2FitMemorySize(mLanguageData.fileSize.toLong())
        tvTip.setText(R.string.preparing)
        tvTip.setOnClickListener {
            // A tap resends the already downloaded file, or downloads it again if the download
            // failed; it only works after a failure has cleared mStarted.
            if (!mStarted) {
                if (mDownloaded) {
                    upgrade()
                } else {
                    mStarted = true
                    tvTip.setText(R.string.downloading)
                    downloadLanguagePage()
                }
            }
        }
        // The first download starts immediately, without waiting for a tap.
        mStarted = true
        tvTip.setText(R.string.downloading)
        downloadLanguagePage()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Marks the activity busy when its window attaches, so back stays blocked until a failure
        // clears mStarted.
        mStarted = true
    }

    override fun onBackPressed() {
        // Back is ignored while a download or transfer is in progress.
        if (mStarted) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Removing the record means a later launch finds no package and falls back to an empty
        // instance.
        SpStore.getObjectEditorPrefs().remove(ExtraPackageData::class.java.name)
        super.onDestroy()
    }
}
