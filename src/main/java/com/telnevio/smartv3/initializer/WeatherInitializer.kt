/*
 * Both triggers set up in init lead to WeatherTask.syncWeather: the minute tick calls it with
 * force off, so the interval pref decides, and the watch's request calls it with force on. A sync
 * runs only while the product supports weather and the connector is available, and only once the
 * phone has a last known fix. WEATHER_SYNC_TIME in developerPrefs is the state shared between the
 * due check and the response handler, and it is written only after a reply carrying data has been
 * sent to the watch.
 */
package com.telnevio.smartv3.initializer

import RequestMode.ResponseCallback
import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.brinomex.androidbase.base.AppInitializer
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.WeatherRealtime
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.GetWeatherRealtime
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.ReceiverRegistrar
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWeatherRealtime

/**
 * The weather on the watch: the weather now at the phone's last known place is asked from the
 * server (/weather_info/realtime) and sent as WEATHER_REALTIME on each session (BleIdentityHelper),
 * when the watch asks, and on the minute tick once the interval (user pref
 * WEATHER_REALTIME_INTERVAL, in hours) has passed since the last one sent.
 */
object WeatherInitializer : AppInitializer {
    const val TAG = "Weather"

    val weatherTask = WeatherTask()

    private val bleCallback = object : BleHandleCallback {
        // The offline flag is ignored: a request from the watch always takes the forced path past
        // the interval check.
        override fun onReadWeatherRealTime(offline: Boolean) {
            weatherTask.syncWeather()
        }
    }

    override fun init(app: Application) {
        // ACTION_TIME_TICK arrives once a minute, so the interval check below runs every minute,
        // but a request goes out only when it passes.
        ReceiverRegistrar.register(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                weatherTask.syncWeather(false)
            }
        }, IntentFilter(Intent.ACTION_TIME_TICK), 2)
        BleConnector.addHandleCallback(bleCallback)
    }

    class WeatherTask {

        fun isSyncDue(): Boolean {
            val hours = SpStore.User.getInt("WEATHER_REALTIME_INTERVAL", 1)
            // Int hours times a Long constant is computed as Long, so large intervals do not
            // overflow; with the default of 1 hour, 3,600,000 ms must pass since the last send,
            // and with 3 hours, 10,800,000 ms.
            return System.currentTimeMillis() - SpStore.developerPrefs.getLong("WEATHER_SYNC_TIME") >= hours * 3600_000L
        }

        /** Asks the server for the weather and sends it to the watch; [force] skips the interval. */
        fun syncWeather(force: Boolean = true) {
            if (!ProductManager.isWeatherSupported() || !BleConnector.isAvailable()) return
            if (!force && !isSyncDue()) return
            // Without a fix nothing is sent and no time is stored, so the next tick tries again.
            val location = lastLocation() ?: return LogUtils.v("$TAG syncWeather -> no location")
            val body = mapOf(
                GetWeatherRealtime.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
                GetWeatherRealtime.LAT to location.latitude.toString(),
                GetWeatherRealtime.LON to location.longitude.toString(),
                GetWeatherRealtime.BLE_NAME to BleCache.mBleName,
                GetWeatherRealtime.FLAG to "0"
            )
            NetWorkUtils.post(GetWeatherRealtime.URL, body, object : ResponseCallback<Response<WeatherRealtime>> {
                override fun handleResponse(response: Response<WeatherRealtime>?) {
                    // A null response or one without data goes to handleError with the code as
                    // text, or "null" when there is no response at all.
                    val weather = response?.data ?: return handleError(response?.code.toString())
                    val now = System.currentTimeMillis()
                    // The watch gets the send time in whole seconds since the Unix epoch,
                    // truncated to Int.
                    BleConnector.sendObject(
                        BleKey.WEATHER_REALTIME, BleKeyFlag.UPDATE,
                        BleWeatherRealtime((now / 1000).toInt(), weather.temperature, weather.humidity)
                    )
                    // Stored only after a successful send, so errors and missing data never push
                    // back the next attempt.
                    SpStore.developerPrefs.put("WEATHER_SYNC_TIME", now)
                }

                override fun handleError(error: String) {
                    LogUtils.v("$TAG syncWeather -> $error")
                }
            })
        }

        /** The newest fix the phone knows, from any provider; null without one or without permission. */
        @SuppressLint("MissingPermission")
        private fun lastLocation(): Location? {
            val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Each provider is tried on its own; one that throws, for example without location
            // permission, is dropped, and the fix with the newest time wins.
            return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
                .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
                .maxByOrNull { it.time }
        }
    }
}
