package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import com.telnevio.smartv3.model.AppVersion

/** The answer of /app_version/latest: a newer app version is handed to the action. */
class AppVersionActionCallback(private val action: (AppVersion) -> Unit) : ResponseCallback<AppVersion> {

    override fun handleResponse(version: AppVersion?) {
        if (version != null) action(version)
    }

    override fun handleError(error: String) {
    }
}
