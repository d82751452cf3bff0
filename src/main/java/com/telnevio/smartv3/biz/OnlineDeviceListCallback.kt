/*
 * Caches the online device list as JSON in user preferences and tells an optional lambda whether a
 * list arrived.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.smartv3.model.DeviceOnlineInfo
import com.telnevio.smartv3.util.SpStore

class OnlineDeviceListCallback(private val callback: ((Boolean) -> Unit)?) : ResponseCallback<Array<DeviceOnlineInfo>> {

    override fun handleResponse(infos: Array<DeviceOnlineInfo>?) {
        LogUtils.d("getDeviceListObject -> ${infos?.toList()}")
        // An empty array still counts as success: "[]" is stored and true reported; a null array
        // or an error reports false and leaves the cache unchanged.
        if (infos != null) {
            SpStore.getUserPrefs().put("ONLINE_DEVICE_LIST_OBJECT", Gson().toJson(infos.toList()))
            callback?.invoke(true)
        } else {
            callback?.invoke(false)
        }
    }

    override fun handleError(error: String) {
        LogUtils.d("getDeviceListObject -> error = $error")
        callback?.invoke(false)
    }

}
