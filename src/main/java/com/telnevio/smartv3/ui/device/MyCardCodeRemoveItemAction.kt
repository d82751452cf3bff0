/*
 * Connector callback that removes one entry from a fresh copy of the activity's card-code list and
 * syncs the shortened list.
 */
package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.component.BleConnector

internal class MyCardCodeRemoveItemAction(
    private val activity: MyCardCodeActivity,
    private val position: Int
) : Function1<BleConnector, Unit> {
    override fun invoke(it: BleConnector) {
        activity.tmps.clear()
        activity.tmps.addAll(activity.getMList())
        // The position indexes the copy of getMList(), so it must be within that list's bounds.
        activity.tmps.removeAt(position)
        activity.syncQrcode(activity.tmps)
    }
}
