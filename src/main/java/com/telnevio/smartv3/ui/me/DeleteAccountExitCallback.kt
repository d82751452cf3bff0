/*
 * Calls exit on the settings activity once a response arrives, even a null one; errors do nothing.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback

class DeleteAccountExitCallback(private val activity: SettingsActivity) : ResponseCallback<String> {
    override fun handleResponse(response: String?) = activity.exit()

    override fun handleError(error: String) = Unit
}
