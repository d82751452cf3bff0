package com.telnevio.smartv3.ui.me

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.Gson
import com.telnevio.smartv3.R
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
class DeveloperTemperatureValueStartActivity : BaseBatchScanActivity() {

    val btStartTemperatureValue by lazy { findViewById<Button>(R.id.bt_start_temperature_value) }
    private val tvResult by lazy { findViewById<TextView>(R.id.tv_result) }

    var isAutoTemperatureValue = false

    private val mScanCallback by lazy { DeviceScanCallback(this) }
    private val mFilter = SignalFilter()

    override val startButton get() = btStartTemperatureValue
    override val isAuto get() = isAutoTemperatureValue

    override val mBleHandleCallback = object : BleHandleCallback {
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

    override fun initView() {
        etOldBleName.setText(SpStore.getUserPrefs().getString(PrefKeys.DEVELOPER_UPDATE_BLE_NAME, ""))
        super.initView()
    }

    override fun matches(device: BleDevice) = mFilter.matches(device)
    override fun onScanResult(device: BleDevice) = mScanCallback.onScanResult(device)
    override fun onScanningChanged(scanning: Boolean) = mScanCallback.onScanningChanged(scanning)
    override fun onScanStopped() = mScanCallback.onScanStopped()
    override fun startNext() = startTemperatureValue(etOldBleName)

    fun startSearch(view: View) {
        SpStore.getUserPrefs().put(PrefKeys.DEVELOPER_UPDATE_BLE_NAME, etOldBleName.text.toString().trim())
        isAutoTemperatureValue = cbAuto.isChecked
        scan()
    }

    /** Connects to the first (strongest) watch listed; its temperature is read once the session is open. */
    fun startTemperatureValue(view: View) = connectFirst()

    /** Ends the current watch; a value read is shown and the watch kept in TempDeviceCache. */
    private fun finishCurrent(temperature: BleTemperature?) = finishCurrent { device ->
        if (temperature != null) {
            tvResult.text = "${device.device.address} ${temperature.mTemperature / 10f}"
            val cache = Gson().fromJson(SpStore.getUserPrefs().getString(TempDeviceCache::class.java.name), TempDeviceCache::class.java)
                ?: TempDeviceCache()
            cache.addresses.add(device.device.address)
            SpStore.getUserPrefs().put(TempDeviceCache::class.java.name, Gson().toJson(cache))
        }
    }
}
