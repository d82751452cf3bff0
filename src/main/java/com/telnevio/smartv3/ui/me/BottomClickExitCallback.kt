/*
 * Dismisses the settings activity's loading popup, if any, then calls its exit; the error and
 * response paths do the same, so the request outcome does not matter.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback

class BottomClickExitCallback(private val activity: SettingsActivity) : ResponseCallback<String> {
    override fun handleError(error: String) {
        activity.mLoadingPopup?.dismiss()
        activity.exit()
    }

    override fun handleResponse(response: String?) {
        activity.mLoadingPopup?.dismiss()
        activity.exit()
    }
}
