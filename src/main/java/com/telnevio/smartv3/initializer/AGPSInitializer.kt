/*
 * Keeps a watch's AGPS assistance data fresh by fetching a file and streaming it over BLE.
 * syncAGPS checks each attempt against the busy flag, the cached AGPS type, the connection, the
 * elapsed interval and firmware updates. It then sets the shared syncing flag and either asks for
 * location permission (type 6) or downloads the file. BLE callbacks registered in init clear the
 * flag on timeout, on session change or on a finished stream, and a finished stream stores the
 * time that isSyncDue measures from. Every change of the flag is also posted as an event under
 * SYNC_STATE_KEY.
 */
package com.telnevio.smartv3.initializer

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import app.io.files.AppFiles
import com.brinomex.androidbase.base.AppInitializer
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.location.LocationClient
import com.telnevio.smartv3.location.LocationRequester
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.ProgressPopup
import com.telnevio.smartv3.util.EventBusUtils
import com.telnevio.smartv3.util.ReceiverRegistrar
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import Logging.Logger
import eventbus.EventBusProvider
import eventbus.EventTag
import permission.PermissionHelper as PermissionRequest
import socket.SocketClient
import java.io.File
import java.io.FileInputStream

object AGPSInitializer : AppInitializer {
    const val TAG = "AGPS"
    const val SYNC_STATE_KEY = "AGPS_SYNC_STATE"
    const val SYNC_HOURS_GPS_TYPE_LONG = 144
    const val SYNC_HOURS_GPS_TYPE_7 = 48
    const val SYNC_HOURS_GPS_TYPE_8_9 = 144
    const val SYNC_HOURS_DEFAULT = 3

    /**
     * Guards against overlapping syncs; change it only through setSyncing so event listeners hear
     * of every change.
     */
    private var syncing: Boolean = false

    var agpsLocation: LocationClient? = null
    /**
     * Popup handed to the last syncAGPS call that got past the busy check; the three failure paths
     * dismiss it.
     */
    var syncPopup: ProgressPopup? = null

    val syncCallback = object : BleHandleCallback {

        override fun onCommandSendTimeout(key: BleKey, flag: BleKeyFlag) {
            if (key == BleKey.AGPS_FILE) {
                ThreadUtils.runOnUiThread { dismissSyncPopupOnFailure() }
                setSyncing(false)
            }
        }

        // Clears the sync for either value of connected, so a connect as well as a drop ends any
        // sync in flight.
        override fun onSessionStateChange(connected: Boolean) {
            ThreadUtils.runOnUiThread { dismissSyncPopupOnSessionError() }
            setSyncing(false)
        }

        override fun onStreamProgress(writing: Boolean, packetOffset: Int, written: Int, total: Int, key: BleKey) {
            // A read-direction event or the last written chunk both count as done; the stored time
            // restarts the interval that isSyncDue checks.
            if (key == BleKey.AGPS_FILE && (!writing || written == total)) {
                setSyncing(false)
                Logger.log("$TAG -> Sync AGPS completed")
                SpStore.getDeveloperPrefs().put("AGPS_SYNC_TIME", System.currentTimeMillis())
            }
        }

        // The watch asks for the file itself: it is sent whatever the interval says.
        override fun onDeviceRequestAGpsFile(name: String) {
            syncAGPS(false)
        }
    }

    override fun init(app: Application) {
        // Registration lets the LOCATION_WHERE tagged handler below receive events.
        EventBusProvider.eventBus().register(this)
        ReceiverRegistrar.register(app, TimeTickReceiver(), IntentFilter(Intent.ACTION_TIME_TICK), 2)
        BleConnector.addHandleCallback(syncCallback)
    }

    @EventTag(tag = "LOCATION_WHERE")
    fun onLocationWhere(data: Any) {
        LogUtils.v("$TAG onLocationWhere")
        agpsLocation = LocationRequester.request(AgpsLocationListener())
    }

    fun stopAgpsLocation() {
        agpsLocation?.stop()
    }

    fun isSyncing(): Boolean {
        return syncing
    }

    fun setSyncing(syncing: Boolean) {
        AGPSInitializer.syncing = syncing
        EventBusUtils.postEvent(SYNC_STATE_KEY, syncing)
    }

    fun getSyncIntervalHours(): Int {
        // Type 7 waits 48 hours, types 8 and 9 wait 144, and any other type waits 3.
        return when (BleCache.mAGpsType) {
            7 -> SYNC_HOURS_GPS_TYPE_7
            8, 9 -> SYNC_HOURS_GPS_TYPE_8_9
            else -> SYNC_HOURS_DEFAULT
        }
    }

    /**
     * With popup true this is the scheduled path, which honours the interval and the large-file
     * prompt; false forces a sync and, if one is already running, only shows a toast and closes
     * the given popup.
     */
    fun syncAGPS(popup: Boolean = true, progressPopup: ProgressPopup? = null) {
        if (syncing) {
            Logger.log("$TAG syncAGPS -> Syncing")
            if (!popup) {
                ToastUtils.showLong("AGPS is syncing, please wait...")
                progressPopup?.let { if (it.isShowing) it.dismiss() }
            }
            return
        }

        syncPopup = progressPopup

        // An AGPS type of 0 returns here without touching the syncing flag.
        if (BleCache.mAGpsType == 0) return

        if (!BleConnector.isAvailable()) {
            Logger.log("$TAG syncAGPS -> BleConnector is not available")
            return
        }

        if (!isSyncDue() && popup) {
            Logger.log("$TAG syncAGPS -> Not time to sync AGPS")
            return
        }

        if (BleInitializer.isFirmwareUpdating()) {
            Logger.log("$TAG firmware update.....")
            return
        }

        // Without hash-map support, scheduled syncs for types 7 to 9 never transfer; they only
        // post a prompt event, at most once per two hours as isSyncPopupDue allows.
        if (!ProductManager.isHashMapTypeSupported() && popup && (BleCache.mAGpsType == 8 || BleCache.mAGpsType == 7 || BleCache.mAGpsType == 9)) {
            if (isSyncPopupDue()) {
                Logger.log("$TAG syncAGPS -> AGPS file too large! Need to popup!")
                EventBusUtils.postEvent("show_sync_agps_popup")
            }
            return
        }

        // Set before the asynchronous step; the BLE callbacks or the send error path reset it.
        setSyncing(true)

        if (6 == BleCache.mAGpsType) {
            PermissionRequest.request(
                PermissionUtils.permission("LOCATION"),
                callback = AgpsPermissionCallback
            )
        } else {
            NetWorkUtils.download(BleCache.mAGpsFileUrl, AppStorage.getDirPath(AppFiles.instance),
                "agps", AgpsDownloadCallback())
        }
    }

    fun isSyncDue(): Boolean {
        val lastAgpsSyncTime =
            SpStore.getDeveloperPrefs().getLong("AGPS_SYNC_TIME")
        // For example, type 7 gives 48 * 3600000 = 172800000 ms that must pass since the last
        // completed stream.
        val syncThreshold = getSyncIntervalHours() * 3600000L
        return System.currentTimeMillis() - lastAgpsSyncTime >= syncThreshold
    }

    fun isSyncPopupDue(): Boolean {
        val lastPopupTime =
            SpStore.getDeveloperPrefs().getLong("SHOW_SYNC_AGPS_POPUP_TIME")
        return System.currentTimeMillis() - lastPopupTime >= 7200000L
    }

    fun sendAgpsEpoFile(file: File) {
        try {
            val fileInputStream = FileInputStream(file)
            // available() sizes the buffer and a single read fills it.
            val fileData = fileInputStream.use { ByteArray(it.available()).also { data -> it.read(data) } }
            val resultData = ByteArray(fileData.size)
            val validDataList = mutableListOf<Byte>()
            val externalDataList = mutableListOf<Byte>()

            // Each of the 12 blocks is 4032 bytes: the first 2304 bytes of every block go first,
            // the rest of every block is appended after them.
            for (i in 0..<12) {
                // Only j below 4032 is used, so block i reads fileData[i*4032] through
                // fileData[i*4032+4031]; a file shorter than 12 blocks throws and ends in the
                // catch.
                for (j in fileData.indices) {
                    if (j < 2304) {
                        validDataList.add(fileData[(i * 4032) + j])
                    } else if (j < 4032) {
                        externalDataList.add(fileData[(i * 4032) + j])
                    }
                }
            }

            for ((index, byte) in validDataList.withIndex()) {
                resultData[index] = byte
            }
            for ((index, byte) in externalDataList.withIndex()) {
                // 12 * 2304 = 27648, so the remaining 1728 bytes of each block (20736 in all)
                // follow directly after the leading parts.
                resultData[index + 27648] = byte
            }

            LogUtils.d(ConvertUtils.bytes2HexString(resultData))
            BleConnector.sendStream(BleKey.AGPS_FILE, resultData)
        } catch (e: Exception) {
            // Any read or layout failure dismisses the popup with an error toast and clears the
            // flag so a later sync can start.
            Logger.log("$TAG -> sendAGPSEPO2File error: ${e.message}")
            ThreadUtils.runOnUiThread { dismissSyncPopupWithError() }
            setSyncing(false)
        }
    }

    private fun dismissSyncPopupOnSessionError() {
        syncPopup?.apply {
            dismiss()
            ToastUtils.showLong(R.string.request_error)
        }
    }

    private fun dismissSyncPopupOnFailure() {
        syncPopup?.apply {
            dismiss()
            ToastUtils.showLong(R.string.request_error)
        }
    }

    private fun dismissSyncPopupWithError() {
        syncPopup?.apply {
            dismiss()
            ToastUtils.showLong(R.string.request_error)
        }
    }

    fun openAgpsSocket(path: String) {
        // Hands the path to a socket task; the syncing flag is not changed here.
        SocketClient.send(callback = AgpsFileSocketTask(path))
    }
}
