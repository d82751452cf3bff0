package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.ToastUtils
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
class DeveloperTuyaKeySetStartActivity : BaseBatchScanActivity() {

    val TAG = "DeveloperTuyaKeySetStartActivity"

    val btStartSet by lazy { findViewById<Button>(R.id.bt_start_set) }
    private val etRssi by lazy { findViewById<EditText>(R.id.et_rssi) }

    var isAutoSet = false
    var filterName = ""
    /** The weakest signal listed, as a positive magnitude: 70 lists watches louder than -70 dBm. */
    var rssi = 70
    val mConnectedFailMap = HashMap<String, Int>()

    private val mScanCallback by lazy { DeviceScanCallback(this) }
    private val mFilter by lazy { RssiFilter(this) }

    override val startButton get() = btStartSet
    override val isAuto get() = isAutoSet

    override val mBleHandleCallback = object : BleHandleCallback {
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

    override fun matches(device: BleDevice) = mFilter.matches(device)
    override fun onScanResult(device: BleDevice) = mScanCallback.onScanResult(device)
    override fun onScanningChanged(scanning: Boolean) = mScanCallback.onScanningChanged(scanning)
    override fun onScanStopped() = mScanCallback.onScanStopped()
    override fun startNext() = startSet(etOldBleName)

    override fun onConnectTimeout(device: BleDevice) {
        mConnectedFailMap[device.device.address] = (mConnectedFailMap[device.device.address] ?: 0) + 1
    }

    fun startSearch(view: View) {
        filterName = etOldBleName.text.toString().trim()
        rssi = etRssi.text.toString().toIntOrNull() ?: rssi
        isAutoSet = cbAuto.isChecked
        scan()
    }

    /** Connects to the first (strongest) watch listed; the key is asked for once the session is open. */
    fun startSet(view: View) = connectFirst()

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
    private fun finishCurrent(success: Boolean) = finishCurrent { device ->
        if (success) {
            val cache = Gson().fromJson(SpStore.getUserPrefs().getString(TuyaKeyCache::class.java.name), TuyaKeyCache::class.java)
                ?: TuyaKeyCache()
            cache.addresses.add(device.device.address)
            SpStore.getUserPrefs().put(TuyaKeyCache::class.java.name, Gson().toJson(cache))
        }
    }
}
