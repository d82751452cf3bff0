/*
 * Runs the auto-bind screen for the Bluetooth device whose address arrives in mArg0, showing
 * animated tips while a connection is made. A callback registered with the shared BleConnector
 * closes the screen if the session drops or identity creation fails. Once a firmware version is
 * read, the screen swaps to the second animation and a success message. The screen finishes when
 * that animation ends.
 */
package com.telnevio.smartv3.ui.device

import skin.SkinInflater
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.BarUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.GifImageView
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceInfo

class AutoBindActivity : BaseActivity() {

    private val tvTip1 by lazy { findViewById<TextView>(R.id.tv_tip1) }
    private val tvTip2 by lazy { findViewById<TextView>(R.id.tv_tip2) }
    private val ivBindTip1 by lazy { findViewById<GifImageView>(R.id.iv_bind_tip_1) }
    private val ivBindTip2 by lazy { findViewById<GifImageView>(R.id.iv_bind_tip_2) }

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so the connector stops calling into a finished
        // activity.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setNavBarVisibility(this, false)
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<View>(R.id.top_panel))

        when {
            // Any skin name containing "light" selects the drawable GIFs; every other skin uses
            // the raw-resource versions.
            SkinInflater.getInstance().curSkinName.contains("light") -> {
                ivBindTip1.setGifResource(R.drawable.pic_bind_tip_1_light)
                ivBindTip2.setGifResource(R.drawable.pic_bind_tip_2_light)
            }
            else -> {
                ivBindTip1.setGifResource(R.raw.pic_bind_tip_1)
                ivBindTip2.setGifResource(R.raw.pic_bind_tip_2)
            }
        }
        ivBindTip1.visibility = View.VISIBLE
        // Only the first tip shows while connecting; the second stays hidden and paused until
        // onReadFirmwareVersion plays it.
        ivBindTip2.visibility = View.GONE
        ivBindTip2.pause()

        // Without an address there is nothing to bind to, so the screen closes at once.
        if (TextUtils.isEmpty(mArg0)) {
            finish()
        } else {
            BleConnector.setAddress(mArg0!!).connect(true)
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            // A dropped session at any point abandons the bind attempt.
            if (!connected) {
                finish()
            }
        }

        override fun onIdentityCreate(success: Boolean, info: BleDeviceInfo?) {
            if (!success) {
                finish()
            }
        }

        // A firmware version read is treated as a successful bind and switches the screen to its
        // success state.
        override fun onReadFirmwareVersion(version: String) {
            ivBindTip1.visibility = View.GONE
            ivBindTip2.visibility = View.VISIBLE
            tvTip1.setText(R.string.bind_success)
            tvTip2.visibility = View.INVISIBLE
            // The listener finishes this activity when the success animation ends, which is the
            // normal way out.
            ivBindTip2.setOnPlayListener(BindTipPlayListener(this@AutoBindActivity))
            ivBindTip2.play()
        }
    }

    override fun layoutId() = R.layout.activity_autobind

    override fun onDestroy() {
        super.onDestroy()

        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    /**
     * Leaving this empty keeps the user on the screen, so it closes only through the callbacks.
     */
    override fun onBackPressed() {
        // Back is ignored while binding is in progress.
    }
}
