package com.telnevio.smartv3.ble

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * The Nordic firmware update service the firmware repair screen starts.
 */
class DfuService : DfuBaseService() {
    /** A tap on the update's progress notification opens the app at its launch screen. */
    @Suppress("UNCHECKED_CAST")
    override fun getNotificationTarget(): Class<out Activity> =
        Class.forName(packageManager.getLaunchIntentForPackage(packageName)!!.component!!.className) as Class<out Activity>
}
