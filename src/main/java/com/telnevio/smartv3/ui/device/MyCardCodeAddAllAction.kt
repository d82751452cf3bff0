/*
 * Connector callback that appends the activity's card-code list to tmps, then syncs tmps through
 * syncQrcode.
 */
package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.component.BleConnector

internal class MyCardCodeAddAllAction(
    private val activity: MyCardCodeActivity
) : Function1<BleConnector, Unit> {
    override fun invoke(it: BleConnector) {
        activity.tmps.addAll(activity.getMList())
        activity.syncQrcode(activity.tmps)
    }
}
