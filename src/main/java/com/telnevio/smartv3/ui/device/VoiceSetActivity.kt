/*
 * Screen that writes a payment MAC address from the server to the connected BLE device. Tapping
 * the button shows a loading popup, posts to the getPayMacAddress endpoint, then converts the
 * returned payAddress to bytes and sends it as a payment-settings update. The loading popup,
 * mLoadingPopup, is the shared state: network errors, a failed BLE stream or deletion of the
 * device identity dismiss it. Whether it is still showing 6 seconds after the send decides if the
 * unbind events are posted and the screen closes.
 */
package com.telnevio.smartv3.ui.device

import Logging.Logger
import RequestMode.ResponseCallback
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.DeviceState
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getPayMacAddressBody
import com.telnevio.smartv3.pop.LoadPopup
import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAlipaySettings

class VoiceSetActivity : BaseActivity() {
    private val TAG = "VoiceSet"
    private val btnActive by lazy {
        findViewById<Button>(R.id.btn_active)
    }
    override fun layoutId(): Int {
        return R.layout.activity_voice_set
    }

    override fun init(savedInstanceState: Bundle?) {
        // The callback stays registered until onDestroy removes it, so BLE events can dismiss the
        // popup only while this screen exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }
    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = ProductManager.getProductName();
        btnActive.setOnClickListener {
            // The popup is created on the first tap and reused after that.
            if (mLoadingPopup == null) {
                mLoadingPopup = LoadPopup(this@VoiceSetActivity)
            }
            // Taps are ignored while the popup is showing, so only one request-and-send runs at a
            // time.
            if (mLoadingPopup?.isShowing == true) {

            } else {
                mLoadingPopup?.showAtContent()
                getPayMacAddress()
            }
        }
    }


    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onIdentityDeleteByDevice(isDevice: Boolean) {
            dismissLoadPopup()
            finish()
        }

        // Only a failed stream is handled here. Success is never checked; the timer in
        // sendNewAddress stands in for completion.
        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            if (!status) {
                dismissLoadPopup()
                ToastUtils.showLong("Stream error = $errorCode")
            }
        }
    }
    /**
     * Two callback layers are used: responseCallback receives the raw Response wrapper and hands
     * it to NetWorkUtils.responseWhenCheck, which reports to callback with the unwrapped
     * DeviceState or an error.
     */
    private fun getPayMacAddress() {
        Logger.log("$TAG getPayMacAddress")
        val payMacAddressBody = getPayMacAddressBody()
        val callback = object : ResponseCallback<DeviceState> {
            override fun handleResponse(deviceState: DeviceState?) {
                LogUtils.d("getPayMacAddress -> $deviceState")
                // A null DeviceState only closes the loading popup and shows no message.
                if (deviceState != null) {
                    sendNewAddress(deviceState.payAddress)
                } else {
                    dismissLoadPopup()
                }
            }

            override fun handleError(errorMsg: String) {
                Logger.log("$TAG getPayMacAddress -> error = $errorMsg")
                dismissLoadPopup()
                ToastUtils.showLong(errorMsg)
            }
        }
        // This popup may be null, so it is dismissed with a safe call once the response has been
        // checked.
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/pay/getPayMacAddress")
        NetWorkUtils.printParam(baseUrl + "/pay/getPayMacAddress", payMacAddressBody)
        val url = baseUrl + "/pay/getPayMacAddress"
        // Wraps the raw server response, checks it and closes the request popup
        val responseCallback = object : ResponseCallback<Response<DeviceState>> {
            override fun handleError(error: String) {
                NetWorkUtils.errorData(error, callback, popup)
            }

            override fun handleResponse(response: Response<DeviceState>?) {
                LogUtils.d(response.toString())
                // A null response is replaced by an empty Response with code -1000, so the check
                // still receives an object that carries an error code.
                val result = response ?: Response<DeviceState>().also { it.code = -1000 }
                NetWorkUtils.responseWhenCheck(null, result, callback)
                popup?.dismiss()
            }
        }
        AndroidNetworking.post(url)
            .addBodyParameter(payMacAddressBody)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, DeviceState::class.java) as TypeToken<Response<DeviceState>>,
                object : ParsedRequestListener<Response<DeviceState>> {
                    override fun onResponse(response: Response<DeviceState>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d(
                            "errorCode:" + anError?.errorCode + ", errorBody:" + anError?.errorBody +
                                ", errorDetail:" + anError?.errorDetail
                        )
                        // The code parsed from the error body as a Response is preferred, and the
                        // HTTP errorCode is the fallback. If anError itself is null, the string
                        // "null" is passed on.
                        val errorObject = anError?.getErrorAsObject(Response::class.java)
                        val code = if (errorObject != null) errorObject.code else anError?.errorCode
                        responseCallback.handleError(code.toString())
                    }
                })
    }

    private fun sendNewAddress(s: String) {
        Logger.log("$TAG sendNewAddress -> $s")
        // Colons are removed before hex decoding, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"
        // and then six bytes.
        val bytes = ConvertUtils.hexString2Bytes(s.replace(":", ""))
        BleConnector.sendObject(
            BleKey.ALIPAY_SET, BleKeyFlag.UPDATE,
            BleAlipaySettings(
                0,
                0,
                bytes
            )
        )

        // After 6000 ms, a popup that is still showing means no stream error or identity deletion
        // dismissed it, so the send is taken as done. The unbind event is posted, and 3000 ms
        // later the unbind popup is requested and the screen closes, about 9 s after the send.
        Handler().postDelayed({
            if (mLoadingPopup != null && mLoadingPopup!!.isShowing) {
                Logger.log("$TAG sendNewAddress -> done! need rebind!")
                EventBusUtils.postEvent("unbind", true)
                Handler().postDelayed({
                    EventBusUtils.postEvent("show_device_unbind_popup")
                    dismissLoadPopup()
                    finish()
                }, 3000)
            }
        }, 6000)
    }

    private fun dismissLoadPopup() {
        // The dismiss is posted to the UI thread so that BLE and network callbacks can call this
        // method.
        if (mLoadingPopup?.isShowing == true) {
            runOnUiThread {
                mLoadingPopup?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
    private var mLoadingPopup: LoadPopup? = null
    override fun onBackPressed() {
        // Back is ignored while the popup shows, which keeps the pending timers from running
        // against a screen the user left.
        if (mLoadingPopup?.isShowing == true) {

        } else {
            super.onBackPressed()
        }
    }
    /**
     * Unlike back, this closes the screen even while the popup is showing.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }
}
