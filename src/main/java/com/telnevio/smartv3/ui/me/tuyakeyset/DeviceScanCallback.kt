/*
 * Drives the Tuya key-set screen's scan flow and device list. While scanning, the start button is
 * hidden. When scanning ends in auto mode, setting starts if any device was collected; otherwise a
 * toast is shown and the search restarts after 2000 ms. In manual mode the button is shown
 * instead. Each result must pass these checks in order to join `mList`: it must not already be
 * listed, it must match the head-name filter, it must stay under the connection-failure limit, and
 * it must not be in the persisted `TuyaKeyCache`. After that it is sorted by signal strength.
 */
package com.telnevio.smartv3.ui.me.tuyakeyset

import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ui.me.DeveloperTuyaKeySetStartActivity
import com.telnevio.smartv3.ui.me.TuyaKeyCache
import com.telnevio.smartv3.util.SpStore
import Logging.Logger
import scanner.BleDevice
import scanner.ScanCallback

class DeviceScanCallback(private val activity: DeveloperTuyaKeySetStartActivity) : ScanCallback {
    override fun onScanningChanged(scanning: Boolean) {
        if (scanning) {
            activity.btStartSet.visibility = View.GONE
        } else {
            if (activity.isAutoSet) {
                // In auto mode the button stays hidden even after scanning ends, so the user
                // cannot start a second run by hand.
                activity.btStartSet.visibility = View.GONE
                if (activity.mList.isNotEmpty()) {
                    activity.startSet(activity.etOldBleName)
                } else {
                    Logger.log("${activity.TAG} The search is empty, try again later")
                    ToastUtils.showLong("没有搜到设备，正在重试...")
                    // The retry searches again with the same name, `etOldBleName`.
                    Handler().postDelayed({
                        retrySearch(activity)
                    }, 2000)
                }
            } else {
                activity.btStartSet.visibility = View.VISIBLE
            }
        }
    }

    private fun retrySearch(activity: DeveloperTuyaKeySetStartActivity) {
        activity.startSearch(activity.etOldBleName)
    }

    override fun onScanResult(device: BleDevice) {
        // The address is read once, because the failure-count check and the cache check both use
        // it.
        val address = device.device.address

        if (activity.mList.contains(device)) {
            return
        }

        // Skip devices whose head name differs from the filter name
        if (!TextUtils.isEmpty(activity.filterName)) {
            val title = ProductManager.getBleHeadName(device.scanRecord)
            if (title != activity.filterName) return
        }

        // These two addresses are never skipped for failed connections
        if (address != "9B:02:00:00:18:00" && address != "E0:36:15:00:08:00") {
            // A missing map entry counts as zero failures, so a device with 3 recorded failures is
            // still listed, while one with 4 is skipped.
            if ((activity.mConnectedFailMap[address] ?: 0) >= 4) {
                Logger.log(
                    "${activity.TAG} $address When the connection times out, skip first"
                )
                return
            }
        }

        // The cache is re-parsed on every result; a null parse falls back to an empty cache.
        val cache = Gson().fromJson(
            SpStore.getUserPrefs().getString(TuyaKeyCache::class.java.name),
            TuyaKeyCache::class.java
        ) ?: TuyaKeyCache()

        // Addresses in the cache count as already handled, so they are logged and kept off the
        // list.
        if (cache.addresses.contains(address)) {
            Logger.log(
                "${activity.TAG} $address The operation was successful"
            )
            return
        }

        activity.mList.add(device)
        if (activity.mList.size > 1) {
            // The list is kept strongest signal first, so the first entries are the best-received
            // devices.
            activity.mList.sortWith(SignalComparator())
        }
        activity.tvSearchNumber.text =
            activity.getString(R.string.device_found, activity.mList.size)
        activity.mListAdapter.notifyDataSetChanged()
    }

    override fun onScanStopped() {

    }

}
