/*
 * Finishes the auto-bind screen once the bind-tip animation reports playback end.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.view.GifImageView

class BindTipPlayListener(private val activity: AutoBindActivity) : GifImageView.GifPlayCallback {
    override fun onPlayEnd() = activity.finish()
}
