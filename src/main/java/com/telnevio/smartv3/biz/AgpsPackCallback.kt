package com.telnevio.smartv3.biz

import Logging.Logger
import RequestMode.ResponseCallback
import android.app.Activity
import com.telnevio.smartv3.model.ExtraPackageData
import com.valrevia.smable3.component.BleCache

/** The answer of the AGPS pack check: its file is where the AGPS sync downloads from (BleCache.mAGpsFileUrl). */
class AgpsPackCallback(private val activity: Activity) : ResponseCallback<ExtraPackageData> {

    override fun handleResponse(pack: ExtraPackageData?) {
        Logger.log("checkAgpsPack -> $pack")
        val info = BleCache.mDeviceInfo
        if (pack != null && pack.fileUrl.isNotEmpty() && info != null) {
            info.mAGpsFileUrl = pack.fileUrl
            BleCache.mDeviceInfo = info
        }
    }

    override fun handleError(error: String) {
        Logger.log("checkAgpsPack -> error = $error")
    }
}
