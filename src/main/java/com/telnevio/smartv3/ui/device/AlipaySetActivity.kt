package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.pop.LoadPopup
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAlipaySettings

/**
 * Whether pay-by-watch is active on the watch: read from the watch (ALIPAY_SET) when the screen
 * opens, when the watch connects and on the button ([BleConnectedAction]). An unanswered read is
 * retried after [CHECK_TIMEOUT] ms, up to [MAX_AUTO_RETRY] times.
 */
class AlipaySetActivity : BaseActivity() {
    var mLoadingPopup: LoadPopup? = null

    /** Reads sent since the last fresh query. */
    var mActiveCheckTime = 0

    /** Unanswered reads sent again since the last fresh query. */
    var mAutoRetryActiveTime = 0

    private val handler = Handler(Looper.getMainLooper())
    private val tvState by lazy { findViewById<TextView>(R.id.tv_state) }

    override fun layoutId() = R.layout.activity_alipay_set

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = ProductManager.getProductName()
        findViewById<View>(R.id.btn_active).setOnClickListener {
            BleCommandHelper.runIfConnected(block = BleConnectedAction(this))
        }
        BleCommandHelper.runIfConnected(false, BleConnectedAction(this))
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(connected: Boolean) {
            if (connected) BleConnectedAction(this@AlipaySetActivity).invoke(BleConnector)
        }

        override fun onReadAlipaySettings(settings: BleAlipaySettings) {
            handler.removeCallbacksAndMessages(null)
            mLoadingPopup?.dismiss()
            tvState.setText(if (settings.mPayAddress.isNotEmpty()) R.string.alipay_active else R.string.alipay_inactive)
        }
    }

    /** Reads the watch's pay state; an unanswered read is sent again, then given up. */
    fun getAlipayStateFromDevice() {
        mActiveCheckTime++
        BleConnector.sendData(BleKey.ALIPAY_SET, BleKeyFlag.READ)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            if (mAutoRetryActiveTime < MAX_AUTO_RETRY) {
                mAutoRetryActiveTime++
                getAlipayStateFromDevice()
            } else {
                mLoadingPopup?.dismiss()
                ToastUtils.showLong(R.string.alipay_check_failed)
            }
        }, CHECK_TIMEOUT)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mLoadingPopup?.dismiss()
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    companion object {
        const val CHECK_TIMEOUT = 3000L
        const val MAX_AUTO_RETRY = 2
    }
}
