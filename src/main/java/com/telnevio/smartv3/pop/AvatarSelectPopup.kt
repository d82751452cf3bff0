/*
 * Shows a three-button popup for choosing an avatar source. Camera and album taps only call the
 * optional callbacks and leave the popup open, so callers must dismiss it themselves; only cancel
 * dismisses it.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R

class AvatarSelectPopup(activity: Activity) : AnimatedPopup(activity) {
    var cameraListener: (() -> Unit)? = null
    var albumListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pop_select_avatar, contentFrame)
        contentFrame.findViewById<View>(R.id.btn_camera).setOnClickListener {
            cameraListener?.invoke()
        }
        contentFrame.findViewById<View>(R.id.btn_photo_album).setOnClickListener {
            albumListener?.invoke()
        }
        contentFrame.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }
}
