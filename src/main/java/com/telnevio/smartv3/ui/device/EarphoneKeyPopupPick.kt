package com.telnevio.smartv3.ui.device

import android.view.View
import com.telnevio.smartv3.ble.BleCommandHelper
import kotlin.jvm.functions.Function1

class EarphoneKeyPopupPick(
    private val view: View,
    private val activity: EarphoneKeySettingsActivity
) : Function1<Int, Boolean> {
    /**
     * Returns runIfConnected's result. The slot update and send run only inside its callback.
     */
    override fun invoke(picked: Int): Boolean {
        // The first argument is left at its default value
        return BleCommandHelper.runIfConnected { connector ->
            EarphoneKeyPopupPickUpdate(view, activity, picked).invoke(connector)
        }
    }
}
