/*
 * Keeps the watch's stock list up to date by fetching the user's stocks from the server at most
 * once per SYNC_INTERVAL_HOURS and sending them over BLE. init registers a per-minute time-tick
 * receiver that calls syncStock and adds bleCallback to BleConnector. syncStock runs a chain of
 * gate checks and then posts a request whose listener hands the result to saveStocks. The shared
 * syncIdle flag keeps a single sync in flight, and the STOCK_SYNC_TIME preference written by
 * saveStocks decides when the next one is due.
 */
package com.telnevio.smartv3.initializer

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.brinomex.androidbase.base.AppInitializer
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.Stock
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getStockListBody
import com.telnevio.smartv3.util.ReceiverRegistrar
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleStock

object StockInitializer : AppInitializer {

    const val TAG = "Stock"
    const val SYNC_INTERVAL_HOURS = 1
    /**
     * Shared by the tick receiver, the BLE callback and the network listener; false means a sync
     * is in progress.
     */
    var syncIdle = true

    override fun init(app: Application) {
        // Fires every minute; syncStock() decides by itself whether a sync is due
        ReceiverRegistrar.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                syncStock()
            }
        }, IntentFilter(Intent.ACTION_TIME_TICK), 2)
        BleConnector.addHandleCallback(bleCallback)
    }

    val bleCallback = object : BleHandleCallback {

        // Only STOCK timeouts release the flag; timeouts for other keys leave it unchanged.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            when (bleKey) {
                BleKey.STOCK -> {
                    syncIdle = true
                }
                else -> {}
            }
        }

        // Any session change, connect or disconnect, releases the flag so a sync cut off by the
        // link can't block later ticks.
        override fun onSessionStateChange(flag: Boolean) {
            syncIdle = true
        }
    }

    /**
     * With a one-hour interval, the threshold is 3,600,000 ms, so a sync stored at time t becomes
     * due at t + 3,600,000.
     */
    fun isStockSyncDue(): Boolean {
        return System.currentTimeMillis() - SpStore.developerPrefs.getLong("STOCK_SYNC_TIME") >= SYNC_INTERVAL_HOURS * 60 * 60 * 1000L
    }

    /**
     * Each gate only logs and returns without touching state, so a skipped tick is simply retried
     * on the next minute.
     */
    fun syncStock() {
        if (!ProductManager.isSupportStock()) {
            LogUtils.v("$TAG syncStock -> Device does not support sync stock")
            return
        }
        if (!syncIdle) {
            LogUtils.v("$TAG syncStock -> The last Sync is not done, please wait")
            return
        }
        if (!BleConnector.isAvailable()) {
            LogUtils.v("$TAG syncStock -> BleConnector is not available")
            return
        }
        if (!isStockSyncDue()) {
            LogUtils.v("$TAG syncStock -> Not time to sync stock")
            return
        }
        if (BleInitializer.isFirmwareUpgrading()) {
            LogUtils.v("$TAG firmware update.....")
            return
        }
        // Gson returns null when there is no stored JSON, and the default AppUser then goes
        // through the identity check.
        val user = Gson().fromJson(SpStore.userPrefs.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        if (user.identity.isEmpty()) {
            LogUtils.v("$TAG please login")
            return
        }

        // Cleared only after every early-return check, so a skipped attempt never leaves the flag
        // stuck. It is set back to true once the stocks are handed to the watch, and on null data,
        // network error, a STOCK send timeout or a session change.
        syncIdle = false

        val body = getStockListBody(user.identity)
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/finance_stock/user_show")
        NetWorkUtils.printParam(baseUrl + "/finance_stock/user_show", body)
        val url = baseUrl + "/finance_stock/user_show"
        @Suppress("UNCHECKED_CAST")
        val responseType = TypeToken.getParameterized(Response::class.java, Array<Stock>::class.java) as TypeToken<Response<Array<Stock>>>
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(responseType, object : ParsedRequestListener<Response<Array<Stock>>> {
                override fun onResponse(response: Response<Array<Stock>>) {
                    popup?.dismiss()
                    val stocks = response.data
                    // The sync time is not stored here, so the next tick that passes the gates
                    // tries again.
                    if (stocks == null) {
                        syncIdle = true
                        return
                    }
                    saveStocks(stocks.toList())
                    syncIdle = true
                }

                override fun onError(anError: ANError) {
                    popup?.dismiss()
                    syncIdle = true
                }
            })
    }

    /** Sends [stocks] to the watch (as many as it takes) and counts the hour from now. */
    fun saveStocks(stocks: List<Stock>) {
        // The device only takes a limited number of stocks
        val limited = stocks.take(ProductManager.getStockMaxCount())
        // Every stock gets the same stored color type.
        val bleStocks = limited.map {
            BleStock(
                SpStore.defaultPrefs.getInt("STOCK_COLOR_TYPE"),
                it.code, it.realTimeClose,
                it.realTimeChange,
                it.realTimeChangePercentage
            )
        }
        // The time is stored before the send, so a send timeout still waits a full interval before
        // the next sync.
        SpStore.developerPrefs.put("STOCK_SYNC_TIME", System.currentTimeMillis())
        BleConnector.sendList(BleKey.STOCK, BleKeyFlag.RESET, bleStocks)
    }
}
