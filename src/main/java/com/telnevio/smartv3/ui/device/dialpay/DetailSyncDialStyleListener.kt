/*
 * Forwards a new dial style to the activity's syncDial, together with the activity's current dial
 * id, position, progress button, URLs and dial type.
 */
package com.telnevio.smartv3.ui.device.dialpay

import com.telnevio.smartv3.ui.device.dial.DialStyleListener

class DetailSyncDialStyleListener(private val activity: WatchFaceDialPayDetailActivity) : DialStyleListener {
    override fun onStyleChanged(style: Int) {
        activity.syncDial(
            activity.mArg1, activity.mItemPosition, style, activity.progressButton, activity.binUrl,
            activity.previewUrl, activity.mDialType
        )
    }
}
