/*
 * Looks up the system Vibrator service through the application context on each call; the cast
 * throws if the lookup returns null.
 */
package com.telnevio.smartv3.initializer

import android.content.Context
import android.os.Vibrator
import com.blankj.utilcode.util.Utils

internal object VibratorProvider : () -> Vibrator {

    override fun invoke(): Vibrator = Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
