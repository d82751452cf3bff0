package com.telnevio.smartv3.biz

import Logging.Logger
import RequestMode.ResponseCallback
import com.telnevio.smartv3.model.FirmwareVersion

/**
 * The answer of /ble_firmware_version/latest: a firmware newer than the watch's goes to
 * [ResultCallback.onSuccess]; none ("nothing newer") or an error goes to [ResultCallback.onFailure].
 */
class FirmwareVersionCallback(private val callback: ResultCallback<FirmwareVersion>) : ResponseCallback<FirmwareVersion> {

    override fun handleResponse(version: FirmwareVersion?) {
        Logger.log("checkFirmwareVersion -> $version")
        if (version != null && version.fileUrl.isNotEmpty()) {
            callback.onSuccess(version)
        } else {
            callback.onFailure("")
        }
    }

    override fun handleError(error: String) {
        Logger.log("checkFirmwareVersion -> error = $error")
        callback.onFailure(error)
    }
}
