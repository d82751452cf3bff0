/*
 * Lets a developer search for and bind a device, then opens DeveloperBacCalibrationActivity.
 * startSearch always passes an empty name and MAC, so toAddDevice opens AddDeviceActivity under
 * request code 1. A RESULT_OK for code 1, or the "code_pair_change" event, runs onCodePairChange,
 * which refreshes device info, posts the bind event and starts the calibration screen. The other
 * branch connects over BLE directly and shows a confirm popup. The isScanQrcode flag is shared
 * between that branch and mBleHandleCallback, which is registered in init and removed in
 * onDestroy.
 */
package com.telnevio.smartv3.ui.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.ble.BleIdentityHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.network.RequestCommonMethod
import com.telnevio.smartv3.pop.PairConfirmPopup
import com.telnevio.smartv3.pop.PairSelectDialog
import com.telnevio.smartv3.ui.device.AddDeviceActivity
import com.telnevio.smartv3.ui.device.AutoBindActivity
import com.telnevio.smartv3.util.EventBusUtils
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo
import eventbus.EventTag
import RequestMode.ResponseCallback

class DeveloperBacCalibrationSearchActivity : BaseActivity() {
    private var mConfirmPopup: PairConfirmPopup? = null
    private var mSelectPairPopup: PairSelectDialog? = null
    /**
     * Set only while a direct connect from toAddDevice is pending; each callback branch acts only
     * while it is true and clears it once an outcome arrives.
     */
    var isScanQrcode = false
    /**
     * Set when AddDeviceActivity is launched and cleared when it returns RESULT_OK.
     */
    var isBindDevice = false

    /**
     * The default is true, so onCodePairChange posts "bind_stage_change"; the delayed call for
     * result codes 2 and 3 passes false and only logs.
     */
    fun updatePairState(hasBind: Boolean = true) {
        LogUtils.d("updatePairState $hasBind")
        if (hasBind) {
            EventBusUtils.postEvent("bind_stage_change")
        }
    }

    val rootView: RelativeLayout by lazy { findViewById(R.id.root_view) }
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_developer_test_bac_calibration_search
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // A disconnect while a direct connect is pending cancels it.
        override fun onSessionStateChange(connected: Boolean) {
            when {
                (isScanQrcode && !connected) -> {
                    isScanQrcode = false
                    mConfirmPopup?.dismiss()
                }
            }
        }

        // Reading the firmware version counts as a finished connect: classic Bluetooth is
        // connected only when hasHomeBanner is false, HID is tried only for products without
        // classic support, and the flow then ends as if "code_pair_change" had fired.
        override fun onReadFirmwareVersion(version: String) {
            when {
                isScanQrcode -> {
                    isScanQrcode = false
                    mConfirmPopup?.dismiss()
                    SpStore.userPrefs.put("CHECK_FIRMWARE_VERSION", false)
                    when {
                        ProductManager.isClassicBluetoothSupported() -> {
                            when {
                                !ProjectManager.hasHomeBanner-> {
                                    BleConnector.connectClassic()
                                }
                            }
                        }
                        ProductManager.isHidSupported() -> {
                            BleConnector.connectHID()
                        }
                    }
                    onCodePairChange(Any())
                }
            }
        }

        // On success the flag stays set, so onReadFirmwareVersion can finish the flow; on failure
        // the connect is abandoned and the link closed.
        override fun onIdentityCreate(create: Boolean, bleDeviceInfo: BleDeviceInfo?) {
            if (isScanQrcode) {
                if (create) {
                    BleIdentityHelper.onIdentityCreated()
                } else {
                    isScanQrcode = false
                    mConfirmPopup?.dismiss()
                    BleConnector.closeConnection(true)
                }
            }
        }
    }

    fun startSearch(view: View) {
        toAddDevice("", "")
    }

    private fun toAddDevice(nameStr: String?, macStr: String) {
        // Example: startSearch passes "" and "", so this branch runs; request code 1 must match
        // the case in onActivityResult.
        if (nameStr.isNullOrEmpty() && macStr.isNullOrEmpty()) {
            isScanQrcode = false
            isBindDevice = true
            startActivityForResult(Intent(this, AddDeviceActivity::class.java), 1)
        } else {
            isScanQrcode = true
            conntectDevice(nameStr, macStr)
        }
    }

    private fun conntectDevice(name: String?, mac: String) {
        LogUtils.d("conntectDevice -> $name , $mac")
        // Auto-bind products get the MAC under "mArg0" plus null extras; other products are
        // connected by address and shown the popup anchored to rootView.
        if (ProductManager.isAutoBindDevice(name)) {
            val bundle = Bundle()
            bundle.putString("mArg0", mac)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            val intent = Intent(this, AutoBindActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            BleConnector.setAddress(mac).connect(true)
            mConfirmPopup = PairConfirmPopup(this).apply {
                // Confirming sends an IDENTITY UPDATE with 0x10 and then closes the connection
                // through DisconnectTimerTask.
                confirmAction = {
                    isScanQrcode = false
                    dismiss()
                    BleConnector.sendInt8(BleKey.IDENTITY, BleKeyFlag.UPDATE, 0x10)
                    // Closing is deferred 200 ms on the main thread instead of following the send
                    // immediately.
                    Handler().postDelayed({ DisconnectTimerTask().run() }, 200)
                }
                imageView.setImageResource(ProductManager.deviceImageRes(name))
            }.also { it.showAtBottom(rootView) }
        }

    }
    override fun onDestroy() {
        // However the screen exits, need-bind is left set to true and the callback is unregistered
        // before base teardown.
        BleConnector.setNeedBind(true)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {// 搜索添加
                    isBindDevice = false
                    onCodePairChange(Any())
                }
                // After 200 ms these only log, because updatePairState receives false.
                3,2 -> {
                    Handler().postDelayed({
                        updatePairState(false)
                    },200)
                }
            }
        }
    }

    /**
     * Runs as an EventBus subscriber and is also called directly. Both update callbacks are empty,
     * so the check and navigation go ahead without waiting for the request.
     */
    @EventTag(tag = "code_pair_change")
    fun onCodePairChange(obj: Any) {
        LogUtils.d("onCodePairChange isScanQrcode=$isScanQrcode")
        isScanQrcode = false

        RequestCommonMethod.updateDeviceInfo(object :
                ResponseCallback<String> {
                override fun handleResponse(t: String?) {
                }

                override fun handleError(code: String) {

                }
            })
        DeviceInfoChecker.check()
        updatePairState()
        startActivity(Intent(this, DeveloperBacCalibrationActivity::class.java))
    }
}
