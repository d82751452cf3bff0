/*
 * Handles a firmware version check for the activity: success opens the upgrade screen, and failure
 * shows the "already the latest version" toast.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ResultCallback
import com.telnevio.smartv3.model.FirmwareVersion

internal class FirmwareUpgradeCallback(
    private val activity: AlipaySetActivity
) : ResultCallback<FirmwareVersion> {

    override fun onSuccess(version: FirmwareVersion?) {
        activity.startActivity(Intent(activity, FirmwareUpgradeJSmaActivity::class.java))
    }

    /**
     * Every failure is shown as "already up to date", whatever the error text says.
     */
    override fun onFailure(error: String) {
        ToastUtils.showLong(R.string.already_the_latest_version)
    }
}
