/*
 * Shows the saved device list as recycler items and lets the user reconnect, delete or add
 * devices. On setup the device in BleCache is saved into DeviceListManager and the list is drawn.
 * A BLE callback, registered in init and removed in onDestroy, redraws the items when power or
 * connection state changes. Adding opens AddDeviceActivity with request code 1, and an OK result
 * posts "code_pair_change", which this activity also handles to redraw or close. Every change to
 * the list goes through showList, which rebuilds all items from scratch.
 */
package com.telnevio.smartv3.ui.device

import eventbus.EventTag
import Logging.Logger
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.angcyo.dsladapter.DslAdapterStatusItem
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceListManager
import com.telnevio.smartv3.dsl.AdapterStatusItem
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.ui.device.item.MultiDeviceInfoItem
import com.telnevio.smartv3.util.EventBusUtils
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo
import resources.ColorResources

class MultiDeviceManagerActivity: BaseDSLRecyclerActivity() {
    /**
     * Lazy, so findViewById first runs in initView, after the layout has been set.
     */
    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }

    override fun layoutId() = R.layout.activity_multi_device_manager

    override fun refreshLayoutId() = 0

    override fun recyclerViewId() = R.id.rv

    override fun adapterStatusItem(): DslAdapterStatusItem {
        adapterStatus = AdapterStatusItem()
        return adapterStatus
    }

    override fun init(savedInstanceState: Bundle?) {
        // Paired with removeHandleCallback in onDestroy, so the connector stops calling into this
        // activity's adapter once it is gone.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.mutil_device)
        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.ic_coaching_add)
        abhTitleRight.imageTintList = ColorResources.getColorStateList(this, R.color.text_color)
        // The cached device is saved before the list is read on the next line, so the list shown
        // reflects it.
        DeviceListManager.saveDevice(BleCache.mDeviceInfo)
        showList(DeviceListManager.getDeviceList())
    }

    override fun initEvent() = true

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadPower(power: Int) {
            // Only redraws the current items; the item list is not rebuilt here.
            dslAdapter.notifyDataChanged()
        }

        override fun onSessionStateChange(connected: Boolean) {
            dslAdapter.notifyDataChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("multiDevice -> onActivityResult: $resultCode, $requestCode")
        // Request code 1 matches the one used in onTitleRightClick; cancelled results and other
        // codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The change is broadcast; this screen hears it too, through its own EventTag handler.
            EventBusUtils.postEvent("code_pair_change")
        }
    }

    @EventTag(tag = "code_pair_change")
    fun onCodePairChange(data: Any) {
        LogUtils.d("onCodePairChange")
        val list = DeviceListManager.getDeviceList()
        // With two or more devices the list is redrawn. With one or none, the screen returns
        // RESULT_OK to its caller and closes, for example after a pairing change leaves a single
        // device.
        if (list.size > 1) {
            showList(list)
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        // DeviceListManager sets the limit; when it is reached, only a toast is shown and nothing
        // is started.
        if(DeviceListManager.canAddDevice()){
            startActivityForResult(Intent(this, AddDeviceActivity::class.java), 1)
        }else{
            ToastUtils.showLong(R.string.mutil_device_limit_tip)
        }
    }

    internal fun showList(list: List<BleDeviceInfo>) {
        // Items are cleared first, so each call replaces the list instead of appending to it.
        dslAdapter.resetItem(mutableListOf())
        renderAdapter {
            dslAdapter.setAdapterStatus(0)
            list.forEach { info ->
                val item = MultiDeviceInfoItem(info)
                item.setOnClickListener(object : MultiDeviceInfoItem.ItemClickListener {
                    override fun onClick(view: View) {
                        when (view.id) {
                            R.id.tv_reconnect -> {
                                // The list is read again after connecting, so the items are
                                // rebuilt from current data.
                                DeviceListManager.connectDevice(info)
                                showList(DeviceListManager.getDeviceList())
                            }
                            R.id.btn_delete -> {
                                val dialog = MessageDialog(mContext)
                                dialog.setTitleResId(R.string.delete_device)
                                dialog.setContentResId(R.string.whether_delete_device)
                                dialog.setFirstButton(R.string.cancel)
                                dialog.setSecondButton(R.string.confirm) {
                                    // The device is removed from the saved list and its classic
                                    // address unbound before the list is re-read, so the deleted
                                    // item is gone from the redraw. Unlike onCodePairChange, this
                                    // path never closes the screen, even when one device is left.
                                    DeviceListManager.removeDevice(info)
                                    BleConnector.unbindClassic(info.mClassicAddress)
                                    showList(DeviceListManager.getDeviceList())
                                    true
                                }
                                dialog.showAtContent()
                            }
                        }
                    }
                })
                dslAdapter.dslItem(item)
            }
        }
        // Refreshes the adapter after renderAdapter has added the new items.
        dslAdapter.notifyDataChanged()
    }
}
