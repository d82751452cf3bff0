/*
 * Handles a location permission result: on GRANTED it shows the location toast through the
 * location helper, if one exists, and on any other status it only logs.
 */
package com.telnevio.smartv3.initializer

import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R

object AgpsPermissionCallback : (PermissionStatus) -> Unit {
    override fun invoke(status: PermissionStatus) {
        if (status == PermissionStatus.GRANTED) {
            BleInitializer.getLocationHelper()?.showToast(R.string.get_your_location, false)
        } else {
            LogUtils.v("onRequestAgpsPrerequisite -> Location permission is not granted")
        }
    }
}
