/*
 * Keeps the password switch in step with the watch. init registers mBleHandleCallback and, if the
 * connector is available, asks for the current value. Read replies and pushed updates both replace
 * mWatchPassword and reset the switch. onDestroy unregisters the callback. Every change goes
 * through runIfConnected, and its Boolean result decides whether the switch is undone or the
 * dialog accepts.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.pop.PasswordDialog
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSettingWatchPassword
import extensions.toBoolean
import kotlin.jvm.functions.Function1

/** The watch's lock password: its switch, and a new four-digit password, sent to the watch whole. */
class WatchPasswordActivity : BaseActivity() {
    private val rootView: View by lazy { findViewById(R.id.root) }
    private val itemHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_header) }

    /**
     * It starts from the cached copy, so the switch has a value before the watch answers.
     */
    var mWatchPassword = BleCache.getObjectNotNull(BleKey.SET_WATCH_PASSWORD, BleSettingWatchPassword::class.java)

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWatchPassword(item: BleSettingWatchPassword) {
            mWatchPassword = item
            itemHeader.setChecked(mWatchPassword.mEnabled.toBoolean())
        }

        override fun onWatchPasswordUpdate(item: BleSettingWatchPassword) {
            onReadWatchPassword(item)
        }
    }

    override fun layoutId() = R.layout.activity_watch_password

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        // With no connector available nothing is asked, and the cached value stays on screen.
        if (BleConnector.isAvailable()) BleConnector.sendData(BleKey.SET_WATCH_PASSWORD, BleKeyFlag.READ)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.device_watch_password)
        itemHeader.setChecked(mWatchPassword.mEnabled.toBoolean())
        itemHeader.mListener = { isChecked ->
            if (!runIfConnected { WatchPasswordEnabledSetter(this, isChecked).invoke(it) }) {
                itemHeader.setChecked(!isChecked)
            }
        }
    }

    /** A new password must be four digits; anything else is refused and the dialog stays open. */
    @Suppress("UNUSED_PARAMETER")
    fun onResetPassword(view: View) {
        PasswordDialog(this).apply {
            // The check is written as an explicit Function1, and its Boolean is the dialog's
            // answer. matches needs the whole text to be four ASCII digits: "0123" passes, while
            // "123" and "12345" fail.
            validator = object : Function1<String, Boolean> {
                override fun invoke(text: String): Boolean {
                    if (!text.matches(Regex("\\d{4}"))) {
                        ToastUtils.showLong(R.string.watch_password_invalid)
                        return false
                    }
                    // A well-formed text is only accepted if runIfConnected returns true.
                    // Otherwise the dialog gets false, just as for a bad format.
                    return runIfConnected { WatchPasswordResetter(this@WatchPasswordActivity, text).invoke(it) }
                }
            }
        }.showAtBottom(rootView)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        // Pairs with addHandleCallback in init.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
