package com.valrevia.smable3.component

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * What the watch last reported or was last sent, per BleKey, kept in SharedPreferences so it outlives the
 * app; the m* fields describe the bound watch (from the BleDeviceInfo it answered IDENTITY with).
 */
object BleCache {
    private const val PREFS = "ble_cache"
    private const val DEVICE_INFO = "device_info"
    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = BleConnector.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The bound watch, or null when none is bound. */
    var mDeviceInfo: BleDeviceInfo?
        get() = prefs.getString(DEVICE_INFO, null)?.let { gson.fromJson(it, BleDeviceInfo::class.java) }
        set(value) {
            prefs.edit().apply { if (value == null) remove(DEVICE_INFO) else putString(DEVICE_INFO, gson.toJson(value)) }.apply()
        }

    val mBleName: String get() = mDeviceInfo?.mBleName ?: ""
    val mBleAddress: String get() = mDeviceInfo?.mBleAddress ?: ""
    val mPlatform: String get() = mDeviceInfo?.mPlatform ?: ""
    val mPrototype: String get() = mDeviceInfo?.mPrototype ?: ""
    val mFirmwareFlag: String get() = mDeviceInfo?.mFirmwareFlag ?: ""
    val mAGpsType: Int get() = mDeviceInfo?.mAGpsType ?: 0
    val mWatchFaceType: Int get() = mDeviceInfo?.mWatchFaceType ?: 0
    val mDataKeys: List<Int> get() = mDeviceInfo?.mDataKeys ?: listOf()
    val mClassicAddress: String get() = mDeviceInfo?.mClassicAddress ?: ""

    /** The address the watch answers firmware updates on: its BLE address. */
    val mDfuAddress: String get() = mBleAddress

    /** Where the AGPS file the watch asks for is downloaded from, as the watch reported. */
    val mAGpsFileUrl: String get() = mDeviceInfo?.mAGpsFileUrl ?: ""

    private fun name(key: BleKey) = key.name

    fun <T> getObject(key: BleKey, clazz: Class<T>): T? =
        prefs.getString(name(key), null)?.let { runCatching { gson.fromJson(it, clazz) }.getOrNull() }

    /** The stored value, or a new default one when nothing is stored. */
    fun <T> getObjectNotNull(key: BleKey, clazz: Class<T>): T =
        getObject(key, clazz) ?: clazz.getDeclaredConstructor().newInstance()

    fun putObject(key: BleKey, value: Any?) {
        if (value == null) remove(key) else prefs.edit().putString(name(key), gson.toJson(value)).apply()
    }

    fun <T> getList(key: BleKey, clazz: Class<T>): MutableList<T> {
        val json = prefs.getString(name(key), null) ?: return mutableListOf()
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        return runCatching { gson.fromJson<MutableList<T>>(json, type) }.getOrNull() ?: mutableListOf()
    }

    fun putList(key: BleKey, list: List<*>?) {
        prefs.edit().putString(name(key), gson.toJson(list ?: listOf<Any>())).apply()
    }

    fun setList(key: BleKey, list: List<*>?) = putList(key, list)

    fun getInt(key: BleKey, defaultValue: Int = 0): Int =
        prefs.getString(name(key), null)?.toIntOrNull() ?: defaultValue

    fun putInt(key: BleKey, value: Int) {
        prefs.edit().putString(name(key), value.toString()).apply()
    }

    fun getString(key: BleKey, defaultValue: String = ""): String = prefs.getString(name(key), null) ?: defaultValue

    fun putString(key: BleKey, value: String) {
        prefs.edit().putString(name(key), value).apply()
    }

    fun remove(key: BleKey) {
        prefs.edit().remove(name(key)).apply()
    }

    /** Forgets the bound watch and everything it reported. */
    internal fun clear() {
        prefs.edit().clear().apply()
    }
}
