/*
 * Handles a pick from a device list: a JL-platform device is saved as JSON in preferences and
 * FirmwareRepairSearchActivity is opened, while any other platform shows a stay-tuned toast.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.FirmwareRepairSearchActivity
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.entity.BleDeviceInfo

class UpgradeFailedDevicePicker(private val list: List<BleDeviceInfo>, private val activity: SettingsActivity) : (Int) -> Boolean {
    override fun invoke(picked: Int): Boolean {
        // An index of -1 means nothing was picked and returns false; every other valid index
        // returns true, and other out-of-range indices throw.
        if (picked == -1) return false
        if (list[picked].mPlatform == "JL") {
            // The device is stored under the BleDeviceInfo class name as its key before the
            // activity starts.
            SpStore.getObjectEditorPrefs().put(BleDeviceInfo::class.java.name, Gson().toJson(list[picked]))
            activity.startActivity(Intent(activity, FirmwareRepairSearchActivity::class.java))
        } else ToastUtils.showLong(R.string.stay_tuned)
        return true
    }
}
