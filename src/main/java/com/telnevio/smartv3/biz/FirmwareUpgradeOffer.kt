package com.telnevio.smartv3.biz

import android.app.Activity
import com.telnevio.smartv3.model.FirmwareVersion

/**
 * The firmware check made on connection: a newer firmware opens the platform's upgrade screen over
 * [activity]; nothing newer (or no answer) leaves the user undisturbed.
 */
class FirmwareUpgradeOffer(private val activity: Activity) : ResultCallback<FirmwareVersion> {

    override fun onSuccess(result: FirmwareVersion?) {
        if (!activity.isFinishing) DeviceInfoChecker.startFirmwareUpgrade(activity, result)
    }

    override fun onFailure(message: String) {
    }
}
