package com.telnevio.smartv3.ui.device.dialpay

import com.telnevio.smartv3.ui.device.dial.DialStyleListener

class DetailSyncDialStyleListener(private val activity: WatchFaceDialPayDetailActivity) : DialStyleListener {
    /**
     * The selection is read from the activity when the style changes, not when the listener is
     * built, so it follows the current item.
     */
    override fun onStyleChanged(style: Int) {
        val arg1 = activity.mArg1
        val itemPosition = activity.mItemPosition
        val button = activity.progressButton
        val bin = activity.binUrl
        val preview = activity.previewUrl
        val syncStyle = activity.mDialType
        activity.syncDial(arg1, itemPosition, style, button, bin, preview, syncStyle)
    }
}
