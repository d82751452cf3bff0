package com.telnevio.smartv3.biz

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.util.SpStore

/**
 * The UI pack answer of [DeviceInfoChecker.repairUi]: the pack is kept where the repair screens
 * read it; the tree has no UI-pack repair screen, so the user is told to stay tuned. No pack says
 * the watch is up to date.
 */
class UiRepairAction(private val activity: Activity) : ResultCallback<Array<ExtraPackageData>> {

    override fun onSuccess(result: Array<ExtraPackageData>?) {
        val pack = result?.firstOrNull() ?: return onFailure("")
        SpStore.getObjectEditorPrefs().put(ExtraPackageData::class.java.name, Gson().toJson(pack))
        ToastUtils.showLong(R.string.stay_tuned)
    }

    override fun onFailure(message: String) {
        ToastUtils.showLong(R.string.already_the_latest_version)
    }
}
