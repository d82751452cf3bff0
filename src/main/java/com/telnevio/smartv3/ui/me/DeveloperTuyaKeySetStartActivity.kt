package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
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
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.tuyakeyset.DeviceScanCallback
import com.telnevio.smartv3.ui.me.tuyakeyset.PostCallback
import com.telnevio.smartv3.ui.me.tuyakeyset.ResponseListener
import com.telnevio.smartv3.ui.me.tuyakeyset.RssiFilter
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTuyaKey
import scanner.BleDevice

/**
 * Writes Tuya keys to watches in a batch: a search lists the watches of one head name above a
 * signal level (strongest first); setting takes the first, connects to it, asks the server for its
 * key (/tuya/checkAvailable) and writes it with TUYA_KEY_SET. A watch done is kept in TuyaKeyCache;
 * one that fails to connect is counted in mConnectedFailMap. In auto mode search and set repeat.
 */
class DeveloperTuyaKeySetStartActivity : BaseActivity() {

    val TAG = "DeveloperTuyaKeySetStartActivity"

    val mList = mutableListOf<BleDevice>()
    lateinit var mListAdapter: DelegateAdapter<BleDevice>

    val tvSearchNumber by lazy { findViewById<TextView>(R.id.tv_search_number) }
    val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }
    val btStartSet by lazy { findViewById<Button>(R.id.bt_start_set) }
    private val etRssi by lazy { findViewById<EditText>(R.id.et_rssi) }
    private val cbAuto by lazy { findViewById<CheckBox>(R.id.cb_auto) }

    var isAutoSet = false
    var filterName = ""
    /** The weakest signal listed, as a positive magnitude: 70 lists watches louder than -70 dBm. */
    var rssi = 70
    val mConnectedFailMap = HashMap<String, Int>()

    private val mHandler = Handler(Looper.getMainLooper())
    private val mScanCallback by lazy { DeviceScanCallback(this) }
    private val mFilter by lazy { RssiFilter(this) }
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
    private val mConnectTimeout = Runnable {
        mCurrent?.let { mConnectedFailMap[it.device.address] = (mConnectedFailMap[it.device.address] ?: 0) + 1 }
        finishCurrent(false)
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            val device = mCurrent ?: return
            if (connected) {
                mHandler.removeCallbacks(mConnectTimeout)
                requestKey(device)
            }
        }

        override fun onCommandReply(command: BleKey, status: BleKeyFlag, success: Boolean) {
            if (mCurrent != null && command == BleKey.TUYA_KEY_SET && status == BleKeyFlag.UPDATE) finishCurrent(success)
        }
    }

    override fun layoutId() = R.layout.activity_developer_tuya_key_set_start

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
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
        filterName = etOldBleName.text.toString().trim()
        rssi = etRssi.text.toString().toIntOrNull() ?: rssi
        isAutoSet = cbAuto.isChecked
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

    /** Connects to the first (strongest) watch listed; the key is asked for once the session is open. */
    fun startSet(view: View) {
        stopScan()
        val device = mList.firstOrNull() ?: return
        mCurrent = device
        btStartSet.visibility = View.GONE
        BleConnector.closeConnection(true)
        BleConnector.setNeedBind(true)
        BleConnector.setAddress(device.device.address).connect(true)
        mHandler.postDelayed(mConnectTimeout, CONNECT_MILLIS)
    }

    private fun requestKey(device: BleDevice) {
        val path = TuyaCheckAvailableApi.checkAvailablePath
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, path) + path
        val body = mapOf(
            TuyaCheckAvailableApi.bleNameKey to (ProductManager.getBleHeadName(device.scanRecord) ?: ""),
            TuyaCheckAvailableApi.macKey to device.device.address.replace(":", "")
        )
        NetWorkUtils.printParam(url, body)
        val callback = object : ResponseCallback<Response<TuyaKeyInfo>> {
            override fun handleResponse(response: Response<TuyaKeyInfo>?) {
                val info = response?.data
                if (info == null) {
                    finishCurrent(false)
                    return
                }
                BleConnector.sendObject(BleKey.TUYA_KEY_SET, BleKeyFlag.UPDATE, BleTuyaKey(info.uuid, info.key, info.mac))
            }

            override fun handleError(error: String) {
                ToastUtils.showLong(error)
                finishCurrent(false)
            }
        }
        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, TuyaKeyInfo::class.java) as TypeToken<Response<TuyaKeyInfo>>,
                ResponseListener(PostCallback(this, callback, null))
            )
    }

    /** Ends the current watch: a written key is kept in TuyaKeyCache; then the next one, or a new search in auto mode. */
    private fun finishCurrent(success: Boolean) {
        mHandler.removeCallbacks(mConnectTimeout)
        val device = mCurrent ?: return
        mCurrent = null
        if (success) {
            val cache = Gson().fromJson(SpStore.getUserPrefs().getString(TuyaKeyCache::class.java.name), TuyaKeyCache::class.java)
                ?: TuyaKeyCache()
            cache.addresses.add(device.device.address)
            SpStore.getUserPrefs().put(TuyaKeyCache::class.java.name, Gson().toJson(cache))
        }
        BleConnector.closeConnection(true)
        mList.remove(device)
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        when {
            mList.isNotEmpty() -> startSet(etOldBleName)
            isAutoSet -> startSearch(etOldBleName)
            else -> btStartSet.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val SCAN_MILLIS = 10_000L
        private const val CONNECT_MILLIS = 15_000L
    }
}
