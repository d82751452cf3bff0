package com.telnevio.smartv3.biz

import Logging.Logger
import RequestMode.ResponseCallback

/** The answer of /ble_firmware/check: a non-empty answer is handed to the action. */
class AppFirmwareCallback(private val action: (String) -> Unit) : ResponseCallback<String> {

    override fun handleResponse(response: String?) {
        Logger.log("checkAppFirmware -> $response")
        if (!response.isNullOrEmpty()) action(response)
    }

    override fun handleError(error: String) {
        Logger.log("checkAppFirmware -> error = $error")
    }
}
