/*
 * Response callback for string results that ignores both responses and errors.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback

class UpdateDeviceInfoCallback : ResponseCallback<String> {
    override fun handleResponse(p0: String?) {
    }

    override fun handleError(error: String) {
    }
}
