/*
 * Handles the device-info reply by caching it as JSON, downloading its device image into a file
 * through DeviceImageTarget and calling BleIdentityHelper.refresh. On every outcome it posts
 * bind_stage_change with false. The folder and file name given here go only to the target that
 * saves the image.
 */
package com.telnevio.smartv3.biz

import RequestMode.ResponseCallback
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.telnevio.smartv3.ble.BleIdentityHelper
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.telnevio.smartv3.util.EventBusUtils
import com.telnevio.smartv3.util.SpStore
import Logging.Logger

class DeviceInfoCallback(private val folder: String, private val fileName: String) : ResponseCallback<DeviceConfigInfo> {

    override fun handleResponse(info: DeviceConfigInfo?) {
        Logger.log("getDeviceInfo -> $info")
        if (info != null) {
            SpStore.getDeveloperPrefs().put(DeviceConfigInfo::class.java.name, Gson().toJson(info))
            Logger.log("getDeviceInfo -> download image from net, ${info.deviceImage}")
            // Both memory and disk caches are bypassed, so Glide fetches deviceImage again instead
            // of reusing a copy; the load is asynchronous, so refresh below runs before the image
            // is saved.
            Glide.with(Utils.getApp())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(info.deviceImage)
                    .into(DeviceImageTarget(folder, fileName))
            BleIdentityHelper.refresh()
        }
        // Posted for null info too, and handleError posts the same event, so listeners see the
        // bind stage end.
        EventBusUtils.postEvent("bind_stage_change", false)
    }

    override fun handleError(error: String) {
        Logger.log("getDeviceInfo -> error = $error")
        EventBusUtils.postEvent("bind_stage_change", false)
    }

}
