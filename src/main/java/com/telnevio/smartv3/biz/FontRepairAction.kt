package com.telnevio.smartv3.biz

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.ui.device.FontRepairRActivity
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.component.BleCache

/**
 * The font pack answer of [DeviceInfoChecker.repairFont]: the pack is kept where the repair screen
 * reads it and, on a Realtek watch, the font repair screen opens; no pack says the watch is up to date.
 */
class FontRepairAction(private val activity: Activity) : ResultCallback<Array<ExtraPackageData>> {

    override fun onSuccess(result: Array<ExtraPackageData>?) {
        val pack = result?.firstOrNull() ?: return onFailure("")
        SpStore.getObjectEditorPrefs().put(ExtraPackageData::class.java.name, Gson().toJson(pack))
        if (BleCache.mPlatform == "Realtek") {
            activity.startActivity(Intent(activity, FontRepairRActivity::class.java))
        } else {
            ToastUtils.showLong(R.string.stay_tuned)
        }
    }

    override fun onFailure(message: String) {
        ToastUtils.showLong(R.string.already_the_latest_version)
    }
}
