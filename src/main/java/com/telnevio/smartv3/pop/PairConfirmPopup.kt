/*
 * Popup showing an image and one button that runs a caller-supplied action. Tap-to-dismiss is
 * turned off and confirm never calls dismiss, so closing is left to the action or the caller.
 */
package com.telnevio.smartv3.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R

@SuppressLint("InflateParams")
class PairConfirmPopup(activity: Activity) : AnimatedPopup(activity) {

    val imageView: ImageView

    var confirmAction: (() -> Unit)? = null

    init {
        setClickToDismiss(false)

        LayoutInflater.from(context).inflate(R.layout.pop_pair_confirm, contentFrame)
        imageView = contentFrame.findViewById(R.id.iv)
        contentFrame.findViewById<View>(R.id.tv).setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(view: View) {
        confirm()
    }

    /**
     * Public, so callers can run the same action without the button; a null action makes this a
     * no-op.
     */
    fun confirm() {
        if (confirmAction != null) {
            confirmAction!!()
        }
    }
}
