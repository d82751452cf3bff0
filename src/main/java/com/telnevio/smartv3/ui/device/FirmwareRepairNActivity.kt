/*
 * Repairs the firmware of a BLE device by scanning for the cached DFU address, asking the server
 * for the latest firmware, downloading it and handing the file to the Nordic DFU service. Control
 * runs from a scan result to checkFirmware, then download, then DfuServiceInitiator.start, and
 * progress, completion and failure come back through mDfuProgressListener. The mStarted flag is
 * shared by every stage: it is set when scanning starts and cleared on each failure path, and
 * while it is set the back key is ignored. An OTA-start event from BleConnector closes the live
 * connection and restarts the scan.
 */
package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import blescan.AddressFilter
import ble.scan.BleDevice
import blescan.BleScanner
import blescan.BleScannerBuilder
import ble.scan.ScanCallback
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.DfuService
import com.telnevio.smartv3.model.FirmwareVersion
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getCheckFirmwareVersionBody
import com.telnevio.smartv3.pop.LoadPopup
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import RequestMode.RequestCallback
import RequestMode.ResponseCallback
import storage.AppDir
import java.io.File

class FirmwareRepairNActivity : BaseFirmwareRepairActivity() {
    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so OTA events reach this screen only while it
        // exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        super.initView()
        // Without this registration DFU progress, completion and errors would never reach the UI;
        // it is undone in onDestroy with the same context.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The repair begins as soon as the window is attached, with no user action.
        mStarted = true
        mBleScanner.setScanning(true)
    }

    override fun onBackPressed() {
        // While a repair is running the back key does nothing, so the user cannot leave
        // mid-update; the failure paths clear mStarted so leaving works again.
        if (mStarted) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mBleScanner.stopScan()
        super.onDestroy()
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener)
    }

    /**
     * Set only from a scan result; download reads it to address the DFU target and flashes nothing
     * if it is still null.
     */
    private var mDevice: BluetoothDevice? = null

    // Scans for the device at the cached DFU address
    private val mBleScanner: BleScanner by lazy {
        // Scanning stops after the configured timeout, and only devices whose address matches
        // BleCache.mDfuAddress are reported; because the property is lazy, that address is read
        // when the scanner is first used.
        BleScannerBuilder.create()
            .setScanTimeout(10)
            .setFilter(AddressFilter(BleCache.mDfuAddress))
            .setCallback(object : ScanCallback {
                override fun onScanningChanged(enabled: Boolean) {
                    if (enabled) {
                        tvTip.setText(R.string.firmware_repair_search_tip)
                    } else if (mDevice == null) {
                        mStarted = false
                        tvTip.setText(R.string.firmware_repair_device_not_found)
                    }
                }

                override fun onScanStopped() {

                }

                override fun onScanResult(device: BleDevice) {
                    // mDevice is set before scanning is turned off, so the stop branch of
                    // onScanningChanged sees a device and does not report not found.
                    mDevice = device.bluetoothDevice
                    mBleScanner.setScanning(false)
                    checkFirmware()
                }
            })
    }

    fun checkFirmware() {
        tvTip.setText(R.string.firmware_repair_download_tip)
        val body = getCheckFirmwareVersionBody("0")
        val callback = object : ResponseCallback<FirmwareVersion> {
            // Only the running flag is reset here; the tip text stays on the download message.
            override fun handleError(error: String) {
                mStarted = false
            }

            override fun handleResponse(response: FirmwareVersion?) {
                // Only a non-null result moves on to the download; a null one leaves mStarted set.
                if (response != null) {
                    tvName.text = response.fileName
                    tvSize.text = ConvertUtils.byte2FitMemorySize(response.fileSize)
                    download(response)
                }
            }
        }
        val context: Activity = mContext
        // The popup is passed to VersionCheckCallback, which dismisses it after a response and
        // hands it to NetWorkUtils.errorData on error.
        val popup: LoadPopup? = NetWorkUtils.loadPopup(context, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/ble_firmware_version/latest")
        NetWorkUtils.printParam(baseUrl + "/ble_firmware_version/latest", body)
        val url = baseUrl + "/ble_firmware_version/latest"
        // Gson needs the full generic type Response<FirmwareVersion> at runtime because erasure
        // leaves only Response, so the type is built by hand and the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        val typeToken = TypeToken.getParameterized(Response::class.java, FirmwareVersion::class.java) as TypeToken<Response<FirmwareVersion>>
        // The reply goes to VersionResponseListener, then VersionCheckCallback, which passes it
        // with the callback above to NetWorkUtils.responseWhenCheck.
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(typeToken, VersionResponseListener(VersionCheckCallback(context, callback, popup)))
    }

    /**
     * Returns the file only if its canonical path lies strictly inside the canonical download
     * directory; a name like ../x.zip resolves outside, fails the prefix test and gives null, as
     * do null or empty names. Appending File.separator stops a sibling directory whose name merely
     * starts with the base name from matching.
     */
    private fun firmwareFile(fileName: String?): File? {
        if (fileName.isNullOrEmpty()) return null
        val base = File(AppDir.downloadDir(), "").canonicalFile
        val file = File(base, fileName).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

    fun download(firmwareVersion: FirmwareVersion) {
        val firmwareFile = firmwareFile(firmwareVersion.fileName)
        // A rejected name ends the repair before anything is downloaded.
        if (firmwareFile == null) {
            mStarted = false
            return
        }
        NetWorkUtils.download(firmwareVersion.fileUrl, AppDir.downloadDirPath(), firmwareVersion.fileName, object : RequestCallback<String> {
            override fun handleError(error: String) {
                mStarted = false
            }

            override fun handleResponse(response: String?) {
                // If no device was found, the downloaded file is not flashed.
                mDevice?.let {
                    DfuServiceInitiator(it.address).apply {
                        setDeviceName(it.name)
                        // The bond is kept after the update, the DFU service notification is
                        // turned off and up to three retries are allowed.
                        setKeepBond(true)
                        setDisableNotification(true)
                        setNumberOfRetries(3)
                        // The zip path is the one checked by firmwareFile, while the download was
                        // given the same directory and fileName.
                        setZip(firmwareFile.absolutePath)
                    }.let { initiator ->
                        initiator.start(this@FirmwareRepairNActivity, DfuService::class.java)
                    }
                }
            }

            override fun onProgress(progress: Int) {

            }
        })
    }

    private val mDfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            // percent runs from 0 to 100 and the bar takes a fraction, so 40 becomes 0.4.
            dfuProgress.progress = percent / 100f
        }

        override fun onDfuCompleted(deviceAddress: String) {
            SpStore.developerPrefs.put("firmware_upgrade_failed", false)
            ToastUtils.showLong(R.string.repair_successful)
            finish()
        }

        override fun onDfuAborted(deviceAddress: String) {
            // Abort and error share one outcome: the repair stops, the tip shows the failure and
            // the back key works again.
            mStarted = false
            tvTip.setText(R.string.firmware_upgrading_failed)
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            mStarted = false
            tvTip.setText(R.string.firmware_upgrading_failed)
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            tvTip.setText(R.string.starting)
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onOTA(start: Boolean) {
            if (start) {
                // When an OTA starts, the existing connection is closed and the scanner looks
                // again for the DFU address, leading back into checkFirmware on a match.
                BleConnector.closeConnection(true)

                mBleScanner.setScanning(true)
            }
        }
    }

}
