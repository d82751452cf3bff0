/*
 * Starts an LE scan when the view is set up, keeping each new address with its advertised name (or
 * one ProductManager reads from the raw record) and redrawing the list. A tap stops the scan,
 * remembers the current device info, closes the link and connects to the chosen address with
 * binding on, then shows the confirm popup, whose button cancels. The handle callback is
 * registered in init and removed in onDestroy. It ends the flow: success saves the device and
 * answers RESULT_OK, and failure reconnects the previous watch.
 */
package com.telnevio.smartv3.ui.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceListManager
import com.telnevio.smartv3.ble.BleIdentityHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.pop.PairConfirmPopup
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * Scans for watches and binds the one tapped: the link is made with a new binding, the pair popup
 * shows while the user confirms on the watch, and the bound watch joins the device list. Answers
 * RESULT_OK once bound; a refused binding goes back to the watch bound before.
 */
@SuppressLint("MissingPermission")
class AddDeviceActivity : BaseActivity() {
    private val listView by lazy { findViewById<ListView>(R.id.list_view) }
    private val rootView by lazy { findViewById<View>(R.id.root_view) }

    /** The watches found so far, by address, in the order found. */
    val mDevices = LinkedHashMap<String, String>()
    private var mPrevious: BleDeviceInfo? = null
    private var mConfirmPopup: PairConfirmPopup? = null
    private var mScanning = false

    private val scanner get() = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.bluetoothLeScanner

    private val mScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val address = result.device.address
            // A result with no name from either source is skipped.
            val name = result.scanRecord?.deviceName ?: ProductManager.getBleHeadName(result.scanRecord?.bytes) ?: return
            // Watches advertise again and again, so only the first result for an address is kept
            // and the list is redrawn just once for it.
            if (mDevices.containsKey(address)) return
            mDevices[address] = name
            showDevices()
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onIdentityCreate(success: Boolean, info: BleDeviceInfo?) {
            // The popup closes on either outcome.
            mConfirmPopup?.dismiss()
            if (success) {
                BleIdentityHelper.onIdentityCreated()
                // When the callback gives no info, the cached device info is saved instead.
                DeviceListManager.saveDevice(info ?: BleCache.mDeviceInfo)
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils.showLong(R.string.bind_failed)
                restorePrevious()
            }
        }
    }

    override fun layoutId() = R.layout.activity_add_device

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.add_device)
        listView.emptyView = findViewById(R.id.empty)
        // Rows are built from the map in key order, so the position picks the same address.
        listView.setOnItemClickListener { _, _, position, _ -> bind(mDevices.keys.elementAt(position)) }
        startScan()
    }

    private fun showDevices() {
        // The adapter is replaced on each new watch. Name and address go into text1 on two lines.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_2, android.R.id.text1,
            mDevices.map { "${it.value}\n${it.key}" })
    }

    private fun startScan() {
        val scanner = scanner
        // Without a Bluetooth adapter, a toast shows, no scan starts and mScanning stays false.
        if (scanner == null) {
            ToastUtils.showLong(R.string.ble_not_connected)
            return
        }
        mScanning = true
        scanner.startScan(mScanCallback)
    }

    private fun stopScan() {
        // The flag makes a second stop, as from bind followed by onDestroy, skip the scanner call.
        if (mScanning) scanner?.stopScan(mScanCallback)
        mScanning = false
    }

    /** Binds the watch at [address] anew, letting go of the one bound now. */
    fun bind(address: String) {
        stopScan()
        // This is saved before the link closes so that restorePrevious can reconnect it. When it
        // is null, nothing is reconnected.
        mPrevious = BleCache.mDeviceInfo
        // The order matters: the current link closes, binding is turned on, and only then does the
        // new address connect.
        BleConnector.closeConnection(true)
        BleConnector.setNeedBind(true)
        BleConnector.setAddress(address).connect(true)
        mConfirmPopup = PairConfirmPopup(this).apply {
            // The image is chosen by the name the scan found for this address.
            imageView.setImageResource(ProductManager.deviceImageRes(mDevices[address]))
            contentFrame.findViewById<TextView>(R.id.tv).setText(R.string.cancel)
            // The button gives the binding up.
            confirmAction = {
                dismiss()
                restorePrevious()
            }
        }.also { it.showAtBottom(rootView) }
    }

    private fun restorePrevious() {
        // The binding flag set in bind is cleared before the previous watch is connected again.
        BleConnector.closeConnection(true)
        BleConnector.setNeedBind(false)
        mPrevious?.let { DeviceListManager.connectDevice(it) }
    }

    override fun onDestroy() {
        stopScan()
        // Removing the callback stops binding results from reaching the closed screen.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
