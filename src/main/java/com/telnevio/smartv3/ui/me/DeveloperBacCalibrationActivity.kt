/*
 * A developer screen that runs BAC calibration over BLE and shows what the device reports. The
 * buttons either send a read of the stored calibration or start one of two calibration steps
 * through runIfConnected. Replies come back through one BLE callback, which is registered in
 * initView and removed in onDestroy. A READ reply fills four button labels, and any other reply
 * turns a stage code into a status line that is added to the list. The same callback also handles
 * identity creation and the firmware version, which can start a classic or HID connection and then
 * refresh device info and the pairing state.
 */
package com.telnevio.smartv3.ui.me

import app.adapter.ViewHolder2
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.AppCompatButton
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.ble.BleIdentityHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.network.RequestCommonMethod
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.postEvent
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleBacCalibration
import com.valrevia.smable3.entity.BleDeviceInfo
import eventbus.EventTag

class DeveloperBacCalibrationActivity: BaseListFunctionActivity<String>() {

    private val start_tv1: AppCompatButton by lazy { findViewById(R.id.start_tv1) }
    private val start_tv2: AppCompatButton by lazy { findViewById(R.id.start_tv2) }
    private val read_tv: AppCompatButton by lazy { findViewById(R.id.read_tv) }
    private val value1_btn: AppCompatButton by lazy { findViewById(R.id.value1_btn) }
    private val value2_btn: AppCompatButton by lazy { findViewById(R.id.value2_btn) }
    private val press1_btn: AppCompatButton by lazy { findViewById(R.id.press1_btn) }
    private val press2_btn: AppCompatButton by lazy { findViewById(R.id.press2_btn) }
    private val list_view: ListView by lazy { findViewById(R.id.list_view) }
    /**
     * Holds the last stage text, so when an unknown stage code arrives, the previous status is
     * added to the list again.
     */
    var result = ""

    private val bleHandleCallback = object : BleHandleCallback {

        override fun onIdentityCreate(success: Boolean, deviceInfo: BleDeviceInfo?) {
            if (success) {
                DeviceInfoChecker.check()
                BleIdentityHelper.onIdentityCreated()
            } else {
                BleConnector.closeConnection(true)
            }
        }

        override fun onSessionStateChange(session: Boolean) {

        }

        // The READ flag separates the reply to read() from the stage notifications sent during a
        // calibration run.
        override fun onReadBacCalibration(bleBacCalibration: BleBacCalibration, bleKeyFlag: BleKeyFlag) {
            if (bleKeyFlag == BleKeyFlag.READ) {
                val values2 = bleBacCalibration.value2
                val values3 = bleBacCalibration.value3
                val values4 = bleBacCalibration.value4
                val values5 = bleBacCalibration.value5

                // The fields interleave: value2 and value4 are the two calibration values, and
                // value3 and value5 are their voltages. For example, value2=10 and value3=200 show
                // 10 on value1_btn and 200 on press1_btn.
                value1_btn.text = "标定值1: $values2"
                value2_btn.text = "标定值2: $values4"
                press1_btn.text = "电压值1: $values3"
                press2_btn.text = "电压值2: $values5"
            } else {
                // value1 reports the current calibration stage; unknown stages keep the last result
                result = when (bleBacCalibration.value1) {
                    1 -> "预热中(25s超时)"
                    2 -> "采集数据中(10s超时)"
                    3 -> "标定成功"
                    4 -> "标定失败"
                    else -> result
                }
                // Each notification adds one line, and setSelection(size - 1) scrolls the list to
                // the newest entry.
                mList.add(result)
                mListAdapter.notifyDataSetChanged()
                list_view.setSelection(mList.size - 1)
            }
        }

        override fun onReadFirmwareVersion(version: String) {
            SpStore.getUserPrefs().put("CHECK_FIRMWARE_VERSION", false)
            // Because the when takes the first matching branch, HID is tried only on products
            // without classic support. On classic products, no connection is started while
            // hasHomeBanner is true.
            when {
                ProductManager.isClassicBluetoothSupported() -> {
                    if (!ProjectManager.hasHomeBanner) {
                        BleConnector.connectClassic()
                    }
                }
                ProductManager.isHidSupported() -> {
                    BleConnector.connectHID()
                }
            }
            // The Any() argument is only a placeholder, since onCodePairChange ignores its data.
            onCodePairChange(Any())
        }
    }

    /**
     * Also reached through the event bus tag. It updates device info, refreshes the checker and
     * then posts bind_stage_change.
     */
    @EventTag(tag = "code_pair_change")
    fun onCodePairChange(data: Any) {
        RequestCommonMethod.updateDeviceInfo(UpdateDeviceInfoCallback())
        DeviceInfoChecker.refresh()
        updatePairState()
    }

    /**
     * With update set to false this only logs, and no event is posted.
     */
    fun updatePairState(update: Boolean = true) {
        LogUtils.d("updatePairState $update")
        if (update)
            postEvent("bind_stage_change")
    }

    override fun initItem(holder: ViewHolder2, item: String, position: Int) {
        holder.setText(R.id.tv_name, item)
    }

    /**
     * The list starts empty and grows only from stage notifications.
     */
    override fun initList(): MutableList<String> {
        return arrayListOf()
    }

    override fun initView() {
        super.initView()
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(bleHandleCallback)
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    fun read(view: View) {
        // The reply arrives in the READ branch of onReadBacCalibration.
        BleConnector.sendData(BleKey.BAC_CALIBRATION, BleKeyFlag.READ)
    }

    fun toStartSendText1(view: View) {
        runIfConnected(block = BacCalibrationFirstUpdate)
    }

    fun toStartSendText2(view: View) {
        runIfConnected(block = BacCalibrationSecondUpdate)
    }

    override fun layoutId() = R.layout.activity_developer_test_bac_calibration

    override fun itemLayoutId() = R.layout.item_result
}
