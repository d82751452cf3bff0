/*
 * Streams a font file to a connected device over BLE and shows its size, progress and any failure.
 * initView measures the chosen font and calls upgrade, which creates a session if the device is
 * unbound and sends the stream. The callback registered in init reports progress and failures back
 * through the shared mStarted flag and the tip text. mStarted lets a tap on the tip retry and
 * makes back presses do nothing while it is set. onDestroy unregisters the callback, restores
 * binding, closes the connection and clears the FONT_FILE entry from BleCache.
 */
package com.telnevio.smartv3.ui.me

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ui.device.BaseFirmwareRepairActivity
import com.telnevio.smartv3.util.DialFailureMessages
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import kotlin.random.Random

class DeveloperFontRepairRSmaActivity : BaseFirmwareRepairActivity() {

    /**
     * Added in init and removed in onDestroy. Both failure paths clear mStarted so that tapping
     * the tip can start a new attempt.
     */
    private var mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Timeouts for any other key are ignored.
            if (bleKey == BleKey.FONT_FILE) {
                mStarted = false
                tvTip.text = DialFailureMessages.getOtaFailureMessage()
                BleCache.remove(BleKey.FONT_FILE)
            }
        }

        override fun onStreamProgress(success: Boolean, errorCode: Int, total: Int, progress: Int, bleKey: BleKey) {
            if (success) {
                // Gives a fraction from 0 to 1. For example, progress 512 of total 2048 gives
                // 0.25.
                dfuProgress.progress = progress.toFloat() / total
                // The activity closes itself once the reported progress reaches the total.
                if (total == progress) {
                    finish()
                }
            } else {
                LogUtils.e("FirmwareUpgradeRActivity onError: status=$success, errorCode=$errorCode")
                mStarted = false
                tvTip.text = DialFailureMessages.getOtaFailureMessage()
                BleCache.remove(BleKey.FONT_FILE)
            }
        }
    }

    override fun init(bundle: Bundle?) {
        // Turned off so the transfer can run without binding, and turned back on in onDestroy.
        BleConnector.setNeedBind(false)
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()

        mStarted = false
        LogUtils.d("mArg0 -> $mArg0")

        findViewById<TextView>(R.id.abh_title_center).setText(R.string.font_repair)
        tvName.text = "Full Font"
        // An empty argument means the product's bundled font; "file"/"content" ones are URIs, others asset names
        val size = if (TextUtils.isEmpty(mArg0)) {
            assets.open("${FIRMWARE_FONT_DIR}/${ProductManager.getFontFileName()}").use { it.available().toLong() }
        } else if (mArg0!!.contains("file") || mArg0!!.contains("content")) {
            // If the URI cannot be opened, the size shown is 0.
            contentResolver.openInputStream(Uri.parse(mArg0))?.use { it.available().toLong() } ?: 0L
        } else {
            assets.open("${FIRMWARE_FONT_DIR}/$mArg0").use { it.available().toLong() }
        }
        tvSize.text = ConvertUtils.byte2FitMemorySize(size)

        tvTip.setText(R.string.preparing)
        tvTip.setOnClickListener {
            // Retries happen only after a failure callback has cleared mStarted.
            if (!mStarted) {
                upgrade()
            }
        }

        upgrade()
    }

    private fun upgrade() {
        mStarted = true
        LogUtils.d("upgrade")
        tvTip.setText(R.string.starting)

        // An unbound device gets a SESSION created with a random Int before the stream is sent.
        if (!BleConnector.isBound()) {
            BleConnector.sendInt32(BleKey.SESSION, BleKeyFlag.CREATE, Random.nextInt())
        }

        if (TextUtils.isEmpty(mArg0)) {
            LogUtils.d("android_asset def file -> $mArg0")
            BleConnector.sendStream(BleKey.FONT_FILE, assets.open("${FIRMWARE_FONT_DIR}/${ProductManager.getFontFileName()}"))
        } else if (mArg0!!.contains("file") || mArg0!!.contains("content")) {
            LogUtils.d("file -> $mArg0")
            // If the stream cannot be opened, nothing is sent.
            contentResolver.openInputStream(Uri.parse(mArg0))?.let {
                BleConnector.sendStream(BleKey.FONT_FILE, it)
            }
        } else {
            LogUtils.d("android_asset file -> $mArg0")
            BleConnector.sendStream(BleKey.FONT_FILE, assets.open("${FIRMWARE_FONT_DIR}/$mArg0"))
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while mStarted is set.
        if (mStarted) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        BleConnector.setNeedBind(true)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        BleConnector.closeConnection(true)
        BleCache.remove(BleKey.FONT_FILE)
        super.onDestroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sets the flag once the window is attached, so back stays blocked until a failure
        // callback clears it.
        mStarted = true
    }

    companion object {
        /**
         * Asset folder for bundled fonts, used both when the argument is empty and when it names
         * an asset.
         */
        private const val FIRMWARE_FONT_DIR = "firmware_font"
    }

}
