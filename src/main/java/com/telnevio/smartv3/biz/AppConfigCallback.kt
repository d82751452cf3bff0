/*
 * Caches the app configuration returned by a request as JSON in developer preferences, keyed by
 * the model's class name.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppConfigInfo
import com.telnevio.smartv3.util.SpStore

class AppConfigCallback : ResponseCallback<AppConfigInfo> {

    override fun handleResponse(info: AppConfigInfo?) {
        // On null or on error nothing is written, so any earlier cached copy stays.
        if (info != null) {
            SpStore.getDeveloperPrefs().put(AppConfigInfo::class.java.name, Gson().toJson(info))
        }
    }

    override fun handleError(error: String) {

    }

}
