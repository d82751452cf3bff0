package com.telnevio.smartv3.ui.device

import ble.scan.BleDevice
import ble.scan.ScanCallback
import blescan.AddressFilter
import blescan.BleScanner
import blescan.BleScannerBuilder
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * The repair of a Jieli watch whose upgrade failed (picked in the settings and kept as JSON under
 * [BleDeviceInfo]'s class name): the watch is searched by its address; this build has no Jieli OTA
 * library, so once it is found the screen says its firmware cannot be sent from here.
 */
class FirmwareRepairSearchActivity : BaseFirmwareRepairActivity() {

    private val mDeviceInfo: BleDeviceInfo? by lazy {
        Gson().fromJson(SpStore.getObjectEditorPrefs().getString(BleDeviceInfo::class.java.name), BleDeviceInfo::class.java)
    }

    private var mFound = false

    private val mBleScanner: BleScanner by lazy {
        BleScannerBuilder.create()
            .setScanTimeout(10)
            .setFilter(AddressFilter(mDeviceInfo?.mBleAddress ?: ""))
            .setCallback(object : ScanCallback {
                override fun onScanningChanged(enabled: Boolean) {
                    if (enabled) {
                        tvTip.setText(R.string.firmware_repair_search_tip)
                    } else if (!mFound) {
                        mStarted = false
                        tvTip.setText(R.string.firmware_repair_device_not_found)
                    }
                }

                override fun onScanStopped() {
                }

                override fun onScanResult(device: BleDevice) {
                    mFound = true
                    mBleScanner.setScanning(false)
                    mStarted = false
                    tvTip.setText(R.string.firmware_upgrade_unsupported)
                }
            })
    }


    override fun initView() {
        super.initView()
        tvName.text = mDeviceInfo?.mBleName ?: ""
        tvTip.setOnClickListener { if (!mStarted && !mFound) search() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        search()
    }

    private fun search() {
        if (mDeviceInfo == null) {
            tvTip.setText(R.string.firmware_repair_device_not_found)
            return
        }
        mStarted = true
        mBleScanner.setScanning(true)
    }

    override fun onDestroy() {
        mBleScanner.stopScan()
        super.onDestroy()
    }
}
