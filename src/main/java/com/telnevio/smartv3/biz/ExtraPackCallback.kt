package com.telnevio.smartv3.biz

import Logging.Logger
import RequestMode.ResponseCallback
import android.app.Activity
import com.google.gson.Gson
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.util.SpStore

/**
 * The answer of /ble_extra_pack_version/latest: the first pack offered is kept where the repair
 * screens read it (object prefs, under ExtraPackageData's name); no pack leaves the kept one.
 */
class ExtraPackCallback(private val activity: Activity) : ResponseCallback<Array<ExtraPackageData>> {

    override fun handleResponse(packs: Array<ExtraPackageData>?) {
        Logger.log("checkExtraPack -> ${packs?.toList()}")
        packs?.firstOrNull()?.let {
            SpStore.getObjectEditorPrefs().put(ExtraPackageData::class.java.name, Gson().toJson(it))
        }
    }

    override fun handleError(error: String) {
        Logger.log("checkExtraPack -> error = $error")
    }
}
