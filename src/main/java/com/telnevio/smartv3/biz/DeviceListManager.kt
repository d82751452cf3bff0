package com.telnevio.smartv3.biz

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * The watches this phone has been bound to (the user's prefs, as JSON, by BLE address), at most
 * [MAX_DEVICE_COUNT]. One of them is the bound one (BleCache.mDeviceInfo); [connectDevice] switches.
 */
object DeviceListManager {
    const val MAX_DEVICE_COUNT = 5
    private const val KEY = "MULTI_DEVICE_LIST"
    private val listType = object : TypeToken<ArrayList<BleDeviceInfo>>() {}.type

    fun getDeviceList(): List<BleDeviceInfo> {
        val json = SpStore.userPrefs.getString(KEY)
        return if (json.isNullOrEmpty()) listOf() else runCatching { Gson().fromJson<ArrayList<BleDeviceInfo>>(json, listType) }.getOrDefault(arrayListOf())
    }

    private fun save(list: List<BleDeviceInfo>) {
        SpStore.userPrefs.put(KEY, Gson().toJson(list, listType))
    }

    /** Adds [info], or refreshes the saved one with its address; null (no watch bound) adds nothing. */
    fun saveDevice(info: BleDeviceInfo?) {
        if (info == null || info.mBleAddress.isEmpty()) return
        val list = getDeviceList().toMutableList()
        val index = list.indexOfFirst { it.mBleAddress == info.mBleAddress }
        if (index >= 0) list[index] = info else list.add(info)
        save(list)
    }

    fun removeDevice(info: BleDeviceInfo) {
        save(getDeviceList().filter { it.mBleAddress != info.mBleAddress })
        // Deleting the bound watch leaves the phone with none bound.
        if (BleCache.mBleAddress == info.mBleAddress) {
            BleConnector.closeConnection(true)
            BleCache.mDeviceInfo = null
        }
    }

    fun canAddDevice(): Boolean = getDeviceList().size < MAX_DEVICE_COUNT

    /** Whether [info] is the bound watch and its session is open. */
    fun isConnected(info: BleDeviceInfo): Boolean = BleCache.mBleAddress == info.mBleAddress && BleConnector.isAvailable()

    /**
     * Makes [info] the bound watch and connects to it (it logs in with its id, no new binding); the
     * watch bound before is let go but stays in the list.
     */
    fun connectDevice(info: BleDeviceInfo) {
        if (isConnected(info)) return
        BleConnector.closeConnection(true)
        BleCache.mDeviceInfo = info
        BleConnector.setAddress(info.mBleAddress).connect(true)
    }
}
