/*
 * Logs the result of a device state change at debug level, either the error string or the returned
 * state, and does nothing else.
 */
package com.telnevio.smartv3.ui.device

import RequestMode.ResponseCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.model.DeviceState

internal class DeviceStateLogCallback : ResponseCallback<DeviceState> {
    override fun handleError(error: String) {
        LogUtils.d("changeDeviceState -> error = $error")
    }

    override fun handleResponse(state: DeviceState?) {
        LogUtils.d("changeDeviceState -> $state")
    }
}
