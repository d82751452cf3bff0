/*
 * Runs the classic Bluetooth pairing step of a guide. A tap starts a classic connection behind a
 * loading popup, and a broadcast receiver watches bond changes for the cached classic address. A
 * bond, or reaching the failure limit, calls doPairDone, which unlocks swiping in the hosting
 * AppGuideActivity and relabels its next button. The failure count bondFailedTime is shared by the
 * receiver, initView, onSetClick and onSlideSelected. Once it reaches the limit, it switches the
 * button from pairing to re-pairing.
 */
package com.telnevio.smartv3.ui.device.guide

import Logging.Logger
import common.likHos
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.pop.LoadPopup
import com.telnevio.smartv3.util.EventBusUtils
import com.telnevio.smartv3.util.ReceiverRegistrar
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

class ClassicPairGuide2Fragment: BaseGuideFragment() {

    private val tvHighTip by lazy { mView.findViewById<TextView>(R.id.tv_high_tip) }

    /**
     * Number of BOND_NONE results after which pairing counts as failed; with 3, the third
     * BOND_NONE switches to the re-pair state.
     */
    private val BOUND_MAX_TIME = 3
    /**
     * Grows by one per BOND_NONE for the classic address and is never reset here, so once at the
     * limit the fragment stays in re-pair mode, also when initView runs again.
     */
    private var bondFailedTime = 0

    var canSwipe = false

    private var mLoadingPopup: LoadPopup? = null

    private val mBluetoothReceiver: BroadcastReceiver = object :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val action = intent.action ?: return
                Logger.log("BluetoothReceiver onReceive intent -> $intent")
                when (action) {
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                        // Bond events for any other device are ignored, so only the device in
                        // BleCache.mClassicAddress affects the count.
                        if (device.address != BleCache.mClassicAddress) return
                        val bondState = device.bondState
                        Logger.log("BluetoothReceiver onReceive ACTION_BOND_STATE_CHANGED -> device = $device, bondState = $bondState, bondFailedTime = $bondFailedTime")
                        when (bondState) {
                            // Below the limit only the popup closes, leaving the pairing button
                            // for another try; at the limit the step may be skipped and the button
                            // becomes re-pair.
                            BluetoothDevice.BOND_NONE -> {
                                mLoadingPopup?.dismiss()
                                bondFailedTime++
                                if (bondFailedTime >= BOUND_MAX_TIME) {
                                    doPairDone(false)
                                    btnSet.setText(R.string.re_pair)
                                    tvHighTip.visibility = View.VISIBLE
                                }
                            }
                            BluetoothDevice.BOND_BONDED -> {
                                mLoadingPopup?.dismiss()
                                btnSet.visibility = View.INVISIBLE
                                doPairDone(true)
                            }
                        }
                    }
                    // A dropped link only closes the popup and does not count as a failure.
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        mLoadingPopup?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Only success posts the bind_stage_change event; both outcomes allow swiping, and the next
     * button reads next after success and ignore after failure.
     */
    private fun doPairDone(isOK: Boolean) {
        canSwipe = true
        if (isOK) EventBusUtils.postEvent("bind_stage_change", false)
        getAppGuideActivity()?.let {
            it.setSwipe(true)
            if (isOK) {
                it.next.setText(R.string.next)
            } else {
                it.next.setText(R.string.ignore)
            }
        }
    }

    /**
     * Returns null for any other host, so callers silently skip the host updates.
     */
    private fun getAppGuideActivity(): AppGuideActivity? {
        if (mActivity is AppGuideActivity) return mActivity as AppGuideActivity
        return null
    }

    /**
     * Builds two paragraphs as HTML: newlines become <br> because Html.fromHtml drops plain line
     * breaks, so "A\nB" renders on two lines, and the second text is wrapped in a font tag
     * coloured by tipColor.
     */
    private fun getTip(resId1: Int, resId2: Int): Spanned {
        val tip1 = getString(resId1).replace("\n", "<br>")
        val color = tipColor()
        val tip2 = getString(resId2).replace("\n", "<br>")
        return Html.fromHtml("$tip1<br><br><font color = $color>$tip2</font>")
    }

    private fun tipColor(): String {
        return "grey"
    }

    /**
     * The filter limits delivery to bond changes and ACL disconnects; onDestroy unregisters the
     * receiver from the same activity.
     */
    override fun init(bundle: Bundle?) {
        ReceiverRegistrar.registerReceiver(
            mActivity, mBluetoothReceiver, IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            }, 2
        )
    }

    override fun initView() {
        super.initView()
        ivPic.setImageResource(R.drawable.pic_guide_classice_pair)
        tvTitle.setText(R.string.guide_classic_pair_title)
        tvTip.text = if (ProductManager.isNewPairGuide()) {
            if (likHos()) getString(R.string.guide_classic_pair_new_hos_tip) else getString(R.string.guide_classic_pair_new_tip)
        } else {
            getTip(R.string.guide_classic_pair_tip, R.string.guide_classic_pair_tip_2)
        }
        // Restores the failed or pairing look from the counter whenever the view is rebuilt.
        if (bondFailedTime >= BOUND_MAX_TIME) {
            tvHighTip.visibility = View.VISIBLE
            btnSet.setText(R.string.re_pair)
        } else {
            tvHighTip.visibility = View.GONE
            btnSet.setText(R.string.pairing)
        }
        // Swallow the back key while the loading popup is showing
        btnSet.setOnKeyListener { v, keyCode, event ->
            event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && mLoadingPopup != null && mLoadingPopup!!.isShowing
        }
        // Already bonded: the pairing button is hidden and the step completes at once, with no
        // broadcast needed.
        if (BleConnector.isBoundClassic()) {
            btnSet.visibility = View.INVISIBLE
            doPairDone(true)
        } else {
            btnSet.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mActivity.unregisterReceiver(mBluetoothReceiver)
    }

    override fun onSetClick() {
        btnSet.isFocusableInTouchMode = true
        btnSet.requestFocus()
        // At the limit a tap abandons this guide: REBIND is posted, the host is told not to
        // connect classic, and the activity closes.
        if (bondFailedTime >= BOUND_MAX_TIME) {
            EventBusUtils.postEvent("REBIND")
            getAppGuideActivity()?.needConnectClassic = false
            mActivity.finish()
        } else {
            // The popup is created once and reused; the receiver dismisses it on any bond result
            // or disconnect.
            if (mLoadingPopup == null) mLoadingPopup = LoadPopup(mActivity)
            mLoadingPopup?.showAtContent()
            BleConnector.connectClassic()
        }
    }

    /**
     * Re-applies the right label when this page is shown again, since onSlideDeselected always
     * resets it to next.
     */
    override fun onSlideSelected() {
        getAppGuideActivity()?.let {
            if (bondFailedTime >= BOUND_MAX_TIME) {
                it.next.setText(R.string.ignore)
            } else{
                it.next.setText(R.string.next)
            }
        }
    }

    override fun onSlideDeselected() {
        getAppGuideActivity()?.next?.setText(R.string.next)
    }
}
