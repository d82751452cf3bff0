/*
 * Appends the activity's mList onto tmps and passes tmps to the activity's syncContact.
 */
package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.component.BleConnector

class SyncContactsAction(private val activity: ContactListV2Activity) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        activity.tmps.addAll(activity.mList)
        activity.syncContact(activity.tmps)
    }
}
