/*
 * Connector callback that rebuilds tmps from the activity's card-code list plus the QR code
 * returned in an Intent, then syncs that list through syncQrcode.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.valrevia.smable3.component.BleConnector

internal class MyCardCodeQrcodeResultAction(
    private val data: Intent?,
    private val activity: MyCardCodeActivity
) : Function1<BleConnector, Unit> {
    override fun invoke(it: BleConnector) {
        // The Intent is expected to carry a QrcodeTypeInfo under the "qrcode" extra.
        val qrcode = (data?.getSerializableExtra("qrcode") as QrcodeTypeInfo)
        // Clearing tmps first means only the current list and the new code are sent.
        activity.tmps.clear()
        activity.tmps.addAll(activity.getMList())
        activity.tmps.add(qrcode)
        activity.syncQrcode(activity.tmps)
    }
}
