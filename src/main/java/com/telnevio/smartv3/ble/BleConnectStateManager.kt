/*
 * Watches BLE connection progress and warns the user once a connect attempt has gone on for a
 * minute. `init` registers a callback with `BleConnector`, so it must run before any events can
 * reach this object. Each connecting event re-arms a delayed runnable on the handler. When that
 * runnable fires and the connector is still bound, a single dialog is shown on the top activity.
 * An opened session closes the dialog.
 */
package com.telnevio.smartv3.ble

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Handler

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.model.putConnectionTimeoutTime
import com.telnevio.smartv3.pop.MessageDialog
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

object BleConnectStateManager {
    private const val TAG = "BleConnectStateManager"

    lateinit var app: Application

    /**
     * The no-argument constructor binds this handler to the looper of the thread that first
     * initializes this object.
     */
    private val handler = Handler()
    /**
     * 60 * 1000 = 60,000 ms, one minute.
     */
    private const val connectTimeoutMs = 60 * 1000L

    //连接超时弹窗
    private var connectTimeoutPopup: MessageDialog? = null

    // Fires when the device is still connecting after the timeout
    private val connectTimeoutRunnable = Runnable { onConnectTimeout() }

    private fun onConnectTimeout() {
        // If the connector no longer reports bound, the timeout passes silently.
        if (BleConnector.isBound()) {
            showConnectTimeoutPopup()
        }
    }

    private fun showConnectTimeoutPopup() {
        val appInForeground = AppUtils.isAppForeground()
        val popupShowing = connectTimeoutPopup?.isShowing == true
        LogUtils.d("$TAG showConnectTimeoutPopup -> $appInForeground, $popupShowing")
        // The foreground flag is only logged. An already visible dialog blocks a second one, so
        // repeated timeouts don't stack dialogs.
        if (!ProjectManager.isVoiceEnabled || popupShowing) return
        val activity = ActivityUtils.getTopActivity() ?: return
        try {
            putConnectionTimeoutTime()
            connectTimeoutPopup = MessageDialog(activity).apply {
                setContentResId(R.string.ble_connect_timeout_tip)
                setOnCancelCallback(null)
                setPositiveButton(R.string.confirm)
            }
            connectTimeoutPopup?.showAtContent()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissConnectTimeoutPopup() {
        if (connectTimeoutPopup?.isShowing == true) {
            connectTimeoutPopup?.dismiss()
        }
    }

    private val handleCallback = object : BleHandleCallback {
        override fun onDeviceConnecting(showDialog: Boolean) {
            LogUtils.d("$TAG onDeviceConnecting -> $showDialog")
            // Cancelling first restarts the one-minute window on each event instead of queuing
            // duplicates. A `false` flag only cancels.
            handler.removeCallbacks(connectTimeoutRunnable)
            if (showDialog) {
                LogUtils.d("$TAG onDeviceConnecting -> start ConnectTimeoutRunnable")
                handler.postDelayed(connectTimeoutRunnable, connectTimeoutMs)
            }
        }

        override fun onSessionStateChange(isSessionOpen: Boolean) {
            LogUtils.d("$TAG onSessionStateChange -> $isSessionOpen")
            // A closed session leaves any dialog in place.
            if (isSessionOpen) {
                dismissConnectTimeoutPopup()
            }
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            LogUtils.d("$TAG onDeviceConnected -> $device")
        }
    }

    fun init(app: Application) {
        LogUtils.d("$TAG -> init")
        this.app = app
        BleConnector.addHandleCallback(handleCallback)
    }
}
