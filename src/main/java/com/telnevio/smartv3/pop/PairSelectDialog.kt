/*
 * Shows a popup from pop_select_pair whose btn_scan_qrcode and btn_add_device clicks go to
 * caller-set listeners, while btn_cancel closes it.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import functions.Action

class PairSelectDialog(activity: Activity) : AnimatedPopup(activity) {

    /**
     * Read at click time, so they may be set after construction; while null, a click does nothing
     * and the popup stays open.
     */
    var scanListener: Action<Unit>? = null
    var addDeviceListener: Action<Unit>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_select_pair, contentFrame)
        contentFrame.findViewById<View>(R.id.btn_scan_qrcode).setOnClickListener {
            scanListener?.invoke()
        }
        contentFrame.findViewById<View>(R.id.btn_add_device).setOnClickListener {
            addDeviceListener?.invoke()
        }
        contentFrame.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }
}
