package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.adapter.DelegateAdapter
import app.adapter.ViewHolder2
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ui.me.temperaturevalue.DeviceScanCallback
import com.telnevio.smartv3.ui.me.temperaturevalue.SignalFilter
import com.telnevio.smartv3.util.PrefKeys
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTemperature
import scanner.BleDevice

/**
 * Reads the temperature of watches in a batch: a search lists the watches of the head name typed
 * (kept as DEVELOPER_UPDATE_BLE_NAME) above the stored signal level (SignalFilter), strongest first;
 * starting takes the first, connects to it and reads its TEMPERATURE records; the last value is
 * shown in tvResult and the watch kept in TempDeviceCache. In auto mode search and read repeat.
 */
class DeveloperTemperatureValueStartActivity : BaseActivity() {

    val mList = mutableListOf<BleDevice>()
    lateinit var mListAdapter: DelegateAdapter<BleDevice>

    val tvSearchNumber by lazy { findViewById<TextView>(R.id.tv_search_number) }
    val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }
    val btStartTemperatureValue by lazy { findViewById<Button>(R.id.bt_start_temperature_value) }
    private val tvResult by lazy { findViewById<TextView>(R.id.tv_result) }
    private val cbAuto by lazy { findViewById<CheckBox>(R.id.cb_auto) }

    var isAutoTemperatureValue = false

    private val mHandler = Handler(Looper.getMainLooper())
    private val mScanCallback by lazy { DeviceScanCallback(this) }
    private val mFilter = SignalFilter()
    private var mScanning = false
    private var mCurrent: BleDevice? = null

    private val scanner get() = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.bluetoothLeScanner

    private val mLeScanCallback = object : android.bluetooth.le.ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = BleDevice(result.device, result.rssi, result.scanRecord?.bytes)
            if (mFilter.matches(device)) mScanCallback.onScanResult(device)
        }
    }

    private val mStopScan = Runnable { stopScan() }
    private val mConnectTimeout = Runnable { finishCurrent(null) }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            if (connected && mCurrent != null) {
                mHandler.removeCallbacks(mConnectTimeout)
                BleConnector.sendData(BleKey.TEMPERATURE, BleKeyFlag.READ)
            }
        }

        override fun onReadTemperature(list: List<BleTemperature>) {
            if (mCurrent != null) finishCurrent(list.maxByOrNull { it.mTime })
        }
    }

    override fun layoutId() = R.layout.activity_developer_temperature_value_start

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        etOldBleName.setText(SpStore.getUserPrefs().getString(PrefKeys.DEVELOPER_UPDATE_BLE_NAME, ""))
        mListAdapter = object : DelegateAdapter<BleDevice>(mContext, R.layout.item_developer_scan_device, mList) {
            override fun bindView(holder: ViewHolder2, item: BleDevice, position: Int) {
                holder.setText(R.id.tv_name, "${ProductManager.getBleHeadName(item.scanRecord)} ${item.device.address} ${item.rssi}")
            }
        }
        findViewById<ListView>(R.id.list_view).adapter = mListAdapter
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        if (mScanning) scanner?.stopScan(mLeScanCallback)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    fun startSearch(view: View) {
        SpStore.getUserPrefs().put(PrefKeys.DEVELOPER_UPDATE_BLE_NAME, etOldBleName.text.toString().trim())
        isAutoTemperatureValue = cbAuto.isChecked
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, 0)
        val scanner = scanner
        if (scanner == null) {
            ToastUtils.showLong(R.string.ble_not_connected)
            return
        }
        mScanning = true
        mScanCallback.onScanningChanged(true)
        scanner.startScan(mLeScanCallback)
        mHandler.postDelayed(mStopScan, SCAN_MILLIS)
    }

    private fun stopScan() {
        mHandler.removeCallbacks(mStopScan)
        if (!mScanning) return
        mScanning = false
        scanner?.stopScan(mLeScanCallback)
        mScanCallback.onScanningChanged(false)
        mScanCallback.onScanStopped()
    }

    /** Connects to the first (strongest) watch listed; its temperature is read once the session is open. */
    fun startTemperatureValue(view: View) {
        stopScan()
        val device = mList.firstOrNull() ?: return
        mCurrent = device
        btStartTemperatureValue.visibility = View.GONE
        BleConnector.closeConnection(true)
        BleConnector.setNeedBind(true)
        BleConnector.setAddress(device.device.address).connect(true)
        mHandler.postDelayed(mConnectTimeout, CONNECT_MILLIS)
    }

    /** Ends the current watch; a value read is shown and the watch kept in TempDeviceCache. */
    private fun finishCurrent(temperature: BleTemperature?) {
        mHandler.removeCallbacks(mConnectTimeout)
        val device = mCurrent ?: return
        mCurrent = null
        if (temperature != null) {
            tvResult.text = "${device.device.address} ${temperature.mTemperature / 10f}"
            val cache = Gson().fromJson(SpStore.getUserPrefs().getString(TempDeviceCache::class.java.name), TempDeviceCache::class.java)
                ?: TempDeviceCache()
            cache.addresses.add(device.device.address)
            SpStore.getUserPrefs().put(TempDeviceCache::class.java.name, Gson().toJson(cache))
        }
        BleConnector.closeConnection(true)
        mList.remove(device)
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        when {
            mList.isNotEmpty() -> startTemperatureValue(etOldBleName)
            isAutoTemperatureValue -> startSearch(etOldBleName)
            else -> btStartTemperatureValue.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val SCAN_MILLIS = 10_000L
        private const val CONNECT_MILLIS = 15_000L
    }
}
