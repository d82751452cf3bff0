/*
 * Toggles the watch's find mode over BLE. Tapping the image flips the shared start flag, sends it
 * to the watch and redraws the icon. Updates reported by the watch overwrite the same flag through
 * a callback that is added in init and removed in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import extensions.toInt
import extensions.toBoolean
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

class FindWatchActivity : BaseActivity() {
    private val mImageButton: ImageView by lazy { findViewById(R.id.find_watch_img_button) }

    var start = false

    private val bleHandleCallback = FindWatchBleCallback()

    override fun layoutId(): Int = R.layout.activity_find_watch

    override fun init(savedInstanceState: Bundle?) {
        // The callback is an inner class holding this activity, so the removal in onDestroy must
        // pair with this add.
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.find_watch)
        showImage()
        mImageButton.setOnClickListener {
            start = !start
            LogUtils.d("start.toInt() = ${start.toInt()}")
            // The flag is flipped before sending, so the new state is what goes out.
            BleConnector.sendInt8(BleKey.FIND_WATCH, BleKeyFlag.UPDATE, start.toInt())
            showImage()
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private inner class FindWatchBleCallback : BleHandleCallback {
        override fun onFindWatchUpdate(findWatch: Int) {
            // The watch's reported state replaces the local toggle, keeping the icon in step with
            // the watch.
            start = findWatch.toBoolean()
            LogUtils.d("onReadFindWatch findWatch = $findWatch  start = $start")
            showImage()
        }
    }

    fun showImage() {
        mImageButton.setImageResource(if (start) R.drawable.icon_find_watch_pause else R.drawable.icon_find_watch_start)
    }
}
