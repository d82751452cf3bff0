package com.telnevio.smartv3.ui.me

import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * About the app: its name and version, the bound watch, and the privacy policy. While it is open,
 * [AboutActivityBleCallback] keeps the file the watch sends when asked (BleKey.DEVICE_FILE, read
 * when the page opens with a watch bound).
 */
class AboutActivity : BaseActivity() {

    private val bleCallback = AboutActivityBleCallback()

    override fun layoutId() = R.layout.activity_about

    override fun initView() {
        findViewById<TextView>(R.id.about_version).text = getString(R.string.about_version, AppUtils.getAppVersionName())
        findViewById<TextView>(R.id.about_device).text = BleCache.mBleName
        findViewById<TextView>(R.id.about_privacy).setOnClickListener { ProjectManager.openPrivacyPolicy(this) }
        BleConnector.addHandleCallback(bleCallback)
        if (BleConnector.isBound()) BleConnector.sendData(BleKey.DEVICE_FILE, BleKeyFlag.READ)
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(bleCallback)
        super.onDestroy()
    }
}
