/*
 * Fetches the system AudioManager from the application returned by Utils.getApp() each time it is
 * invoked.
 */
package com.telnevio.smartv3.initializer

import android.content.Context
import android.media.AudioManager
import com.blankj.utilcode.util.Utils

internal object AudioManagerProvider : Function0<AudioManager> {
    override fun invoke() = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
