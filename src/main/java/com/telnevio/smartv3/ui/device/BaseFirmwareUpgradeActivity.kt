package com.telnevio.smartv3.ui.device

import RequestMode.RequestCallback
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.biz.ResultCallback
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.PrefKeys
import com.telnevio.smartv3.util.SpStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo
import storage.AppDir
import java.io.File

/**
 * The upgrade screens DeviceInfoChecker.startFirmwareUpgrade opens: the firmware newer than the
 * watch's is asked of the server, downloaded, then handed to the chip maker's OTA ([startOta]).
 * Success closes the screen; a failure shows in the tip, and a tap on it starts again. A failed
 * OTA is remembered (FIRMWARE_UPGRADE_FAILED), as the firmware repair clears it, and the watch is
 * kept in UPGRADE_FAILED_DEVICE_LIST (until its upgrade succeeds), from which the settings' firmware
 * repair picks one.
 */
abstract class BaseFirmwareUpgradeActivity : BaseFirmwareRepairActivity() {

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.firmware_upgrade)
        tvTip.setOnClickListener {
            if (!mStarted) checkFirmware()
        }
        checkFirmware()
    }

    override fun onBackPressed() {
        if (mStarted) return
        super.onBackPressed()
    }

    private fun checkFirmware() {
        mStarted = true
        tvTip.setText(R.string.preparing)
        DeviceInfoChecker.checkFirmwareVersion(object : ResultCallback<FirmwareVersion> {
            override fun onSuccess(result: FirmwareVersion?) {
                if (result != null) download(result)
            }

            override fun onFailure(message: String) {
                // An empty message is the server's "nothing newer".
                fail(if (message.isEmpty()) R.string.already_the_latest_version else R.string.firmware_upgrading_failed)
            }
        })
    }

    private fun download(version: FirmwareVersion) {
        tvName.text = version.fileName
        tvSize.text = ConvertUtils.byte2FitMemorySize(version.fileSize)
        tvTip.setText(R.string.downloading)
        // Only the file's own name is used, so the download stays in the download folder.
        val fileName = File(version.fileName.ifEmpty { "firmware.bin" }).name
        NetWorkUtils.download(version.fileUrl, AppDir.downloadDirPath(), fileName, object : RequestCallback<String> {
            override fun handleResponse(response: String?) {
                tvTip.setText(R.string.starting)
                startOta(File(AppDir.downloadDir(), fileName))
            }

            override fun handleError(error: String) {
                fail(R.string.firmware_upgrading_failed)
            }

            override fun onProgress(progress: Int) {
            }
        })
    }

    /** Sends the downloaded [file] to the watch; the OTA's end calls [complete] or [fail]. */
    abstract fun startOta(file: File)

    fun fail(tip: Int) {
        mStarted = false
        tvTip.setText(tip)
    }

    /** The OTA failed: the watch may be left without a working firmware. */
    fun otaFailed() {
        SpStore.developerPrefs.put(PrefKeys.FIRMWARE_UPGRADE_FAILED, true)
        keepUpgradeFailed(true)
        fail(R.string.firmware_upgrading_failed)
    }

    fun complete() {
        mStarted = false
        SpStore.developerPrefs.put(PrefKeys.FIRMWARE_UPGRADE_FAILED, false)
        keepUpgradeFailed(false)
        ToastUtils.showLong(R.string.firmware_upgrade_successful)
        finish()
    }

    /** Adds the bound watch to the watches whose upgrade failed, or drops it after a success. */
    private fun keepUpgradeFailed(failed: Boolean) {
        val info = BleCache.mDeviceInfo ?: return
        val type = object : TypeToken<List<BleDeviceInfo>>() {}.type
        val list: List<BleDeviceInfo> = Gson().fromJson(SpStore.developerPrefs.getString(PrefKeys.UPGRADE_FAILED_DEVICE_LIST), type) ?: listOf()
        val others = list.filter { it.mBleAddress != info.mBleAddress }
        SpStore.developerPrefs.put(PrefKeys.UPGRADE_FAILED_DEVICE_LIST, Gson().toJson(if (failed) others + info else others))
    }
}
