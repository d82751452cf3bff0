package com.telnevio.smartv3.ui.me

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.adapter.DelegateAdapter
import app.adapter.ViewHolder2
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import scanner.BleDevice

/**
 * The developer tools that go through watches in a batch. A search lists in [mList] the watches that
 * [matches] lets through, as the subclass's scan callback ([onScanResult]) orders them; [connectFirst]
 * connects to the first and the subclass does its work once the session is open ([mBleHandleCallback]);
 * [finishCurrent] ends that watch and goes on to the next, to a new search in auto mode, or shows the
 * [startButton] again.
 */
abstract class BaseBatchScanActivity : BaseActivity() {

    val mList = mutableListOf<BleDevice>()
    lateinit var mListAdapter: DelegateAdapter<BleDevice>

    val tvSearchNumber by lazy { findViewById<TextView>(R.id.tv_search_number) }
    val etOldBleName by lazy { findViewById<EditText>(R.id.et_old_ble_name) }
    protected val cbAuto by lazy { findViewById<CheckBox>(R.id.cb_auto) }

    protected val mHandler = Handler(Looper.getMainLooper())
    private var mScanning = false
    protected var mCurrent: BleDevice? = null

    protected abstract val startButton: View
    protected abstract val isAuto: Boolean
    protected abstract val mBleHandleCallback: BleHandleCallback

    /** Whether a scanned watch is listed at all (the signal filter). */
    protected abstract fun matches(device: BleDevice): Boolean
    protected abstract fun onScanResult(device: BleDevice)
    protected abstract fun onScanningChanged(scanning: Boolean)
    protected abstract fun onScanStopped()

    /** The current watch did not connect in time. */
    protected open fun onConnectTimeout(device: BleDevice) {}

    /** Takes the first watch listed (the start button's action). */
    protected abstract fun startNext()

    private val scanner get() = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.bluetoothLeScanner

    private val mLeScanCallback = object : android.bluetooth.le.ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = BleDevice(result.device, result.rssi, result.scanRecord?.bytes)
            if (matches(device)) this@BaseBatchScanActivity.onScanResult(device)
        }
    }

    private val mStopScan = Runnable { stopScan() }
    protected val mConnectTimeout = Runnable {
        mCurrent?.let { onConnectTimeout(it) }
        finishCurrent {}
    }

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

    /** Clears the list and scans for [SCAN_MILLIS]. */
    protected fun scan() {
        mList.clear()
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, 0)
        val scanner = scanner
        if (scanner == null) {
            ToastUtils.showLong(R.string.ble_not_connected)
            return
        }
        mScanning = true
        onScanningChanged(true)
        scanner.startScan(mLeScanCallback)
        mHandler.postDelayed(mStopScan, SCAN_MILLIS)
    }

    private fun stopScan() {
        mHandler.removeCallbacks(mStopScan)
        if (!mScanning) return
        mScanning = false
        scanner?.stopScan(mLeScanCallback)
        onScanningChanged(false)
        onScanStopped()
    }

    /** Connects to the first (strongest) watch listed. */
    protected fun connectFirst() {
        stopScan()
        val device = mList.firstOrNull() ?: return
        mCurrent = device
        startButton.visibility = View.GONE
        BleConnector.closeConnection(true)
        BleConnector.setNeedBind(true)
        BleConnector.setAddress(device.device.address).connect(true)
        mHandler.postDelayed(mConnectTimeout, CONNECT_MILLIS)
    }

    /** Ends the current watch ([done] keeps what it gave), then goes on. */
    protected fun finishCurrent(done: (BleDevice) -> Unit) {
        mHandler.removeCallbacks(mConnectTimeout)
        val device = mCurrent ?: return
        mCurrent = null
        done(device)
        BleConnector.closeConnection(true)
        mList.remove(device)
        mListAdapter.notifyDataSetChanged()
        tvSearchNumber.text = getString(R.string.device_found, mList.size)
        when {
            mList.isNotEmpty() -> startNext()
            isAuto -> scan()
            else -> startButton.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val SCAN_MILLIS = 10_000L
        private const val CONNECT_MILLIS = 15_000L
    }
}
