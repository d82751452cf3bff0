package com.telnevio.smartv3.biz

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.util.SpStore

/**
 * The GPS firmware answer of [DeviceInfoChecker.checkGpsFirmware] (activity): the pack is kept where
 * the repair screens read it; the tree has no GPS firmware transfer screen, so the user is told to
 * stay tuned. No pack says the watch is up to date.
 */
class GpsRepairAction(private val activity: Activity) : ResultCallback<ExtraPackageData?> {

    override fun onSuccess(result: ExtraPackageData?) {
        if (result == null || result.fileUrl.isEmpty()) return onFailure("")
        SpStore.getObjectEditorPrefs().put(ExtraPackageData::class.java.name, Gson().toJson(result))
        ToastUtils.showLong(R.string.stay_tuned)
    }

    override fun onFailure(message: String) {
        ToastUtils.showLong(R.string.already_the_latest_version)
    }
}
