/*
 * Activates GoMore on the watch: from a JSON reply it takes the "key" string, builds
 * BleGoMoreSettings with the given name and type, sends them over BLE as an update and saves the
 * same settings as JSON in device preferences. Failures are only logged.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleGoMoreSettings
import Logging.Logger

class GoMoreAuthKeyCallback(private val name: String, private val type: Int) : ResponseCallback<JsonObject> {

    override fun handleResponse(obj: JsonObject?) {
        Logger.log("getGoMoreAuthKey -> $obj")
        obj?.let {
            try {
                // A missing key yields null and skips activation; a JSON null or non-string value
                // makes asString throw, which the catch below logs.
                val key = it.get("key")?.asString
                key?.let {
                    val settings = BleGoMoreSettings(name, it, type)
                    // Sending happens before saving, so if it throws, the settings are not stored.
                    BleConnector.sendObject(BleKey.GOMORE_SET, BleKeyFlag.UPDATE, settings)
                    SpStore.getDevicePrefs().put(BleGoMoreSettings::class.java.name, Gson().toJson(settings))
                    Logger.log("getGoMoreAuthKey -> GoMore activated!")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("getGoMoreAuthKey -> GoMore activate error! ${e.message}")
            }
        }
    }

    override fun handleError(error: String) {
        Logger.log("getGoMoreAuthKey -> GoMore activate error! $error")
    }

}
