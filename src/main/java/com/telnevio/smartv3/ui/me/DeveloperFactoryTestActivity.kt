/*
 * A developer screen that drives a connected BLE device's factory test mode. Each button handler
 * sends one FACTORY_TEST update carrying a test-type byte, but only through runIfConnected.
 * Replies come back through a FactoryTestCallback, which is registered in init and removed in
 * onDestroy. The callback writes those replies into tvInfo.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.FactoryTestType

class DeveloperFactoryTestActivity : BaseActivity() {

    /**
     * Left public so FactoryTestCallback can write device replies into it.
     */
    val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }

    private val mBleHandleCallback by lazy { FactoryTestCallback(this) }

    override fun layoutId(): Int = R.layout.activity_developer_factory_test

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        // Lets the text view scroll when a reply is longer than the view.
        tvInfo.movementMethod = ScrollingMovementMethod()
    }

    override fun onDestroy() {
        super.onDestroy()

        BleConnector.removeHandleCallback(mBleHandleCallback)

        // Closing the screen ends test mode on the device, but only if the connector reports it is
        // available.
        if (BleConnector.isAvailable())
            BleConnector.sendInt8(BleKey.FACTORY_TEST, BleKeyFlag.UPDATE, FactoryTestType.EXIT.type)
    }

    fun onEnter(v: View) {
        runIfConnected {
            BleConnector.sendInt8(BleKey.FACTORY_TEST, BleKeyFlag.UPDATE, FactoryTestType.ENTER.type)
        }
    }

    fun onExit(v: View) {
        runIfConnected {
            BleConnector.sendInt8(BleKey.FACTORY_TEST, BleKeyFlag.UPDATE, FactoryTestType.EXIT.type)
        }
    }

    fun onGSensor(v: View) {
        runIfConnected {
            BleConnector.sendInt8(BleKey.FACTORY_TEST, BleKeyFlag.UPDATE, FactoryTestType.GSENSOR.type)
        }
    }

    fun onHrLeak(v: View) {
        runIfConnected {
            BleConnector.sendInt8(BleKey.FACTORY_TEST, BleKeyFlag.UPDATE, FactoryTestType.HR_LEAK.type)
        }
    }
}
