/*
 * Developer screen that reads and writes a device's Tuya key over BLE through BleConnector. A
 * TuyaKeyCallback is registered in init and removed in onDestroy. onRead only sends a read
 * request, and the reply reaches the text field through that callback. onSend splits the typed
 * text into uuid, key and mac and sends them as an update.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleTuyaKey

class DeveloperTuyaKeyTestActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_developer_tuya_key_test

    internal val mEtContent by lazy { findViewById<EditText>(R.id.et_content) }

    private val mBleHandleCallback by lazy { TuyaKeyCallback(this) }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback so it, which holds this activity, does not stay registered
        // after the activity is destroyed.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onRead(v: View) {
        BleConnector.sendData(BleKey.TUYA_KEY_SET, BleKeyFlag.READ)
    }

    // Expects 60 characters: 16 for the uuid, 32 for the key and 12 for the mac
    fun onSend(v: View) {
        val content = mEtContent.text.toString()
        if (content.length == 60) {
            // The slices are 0 to 15 for the uuid, 16 to 47 for the key and 48 to 59 for the mac.
            BleConnector.sendObject(BleKey.TUYA_KEY_SET, BleKeyFlag.UPDATE, BleTuyaKey(mUuid = content.substring(0, 16), mKey = content.substring(16, 48), mMac = content.substring(48, 60)))
        } else {
            ToastUtils.showLong("length:${content.length}")
        }
    }
}
