/*
 * Maintains the temperature-value screen's scanned device list and its start button as BLE scan
 * events arrive. While a scan runs the start button is hidden; when scanning stops it is shown
 * again and, in auto mode, the activity starts with its stored name. Each result is dropped if it
 * is already in the activity's `mList` or its address is in the persisted `TempDeviceCache`;
 * otherwise it is added, the list is re-sorted by signal strength, and the count label and adapter
 * are refreshed.
 */
package com.telnevio.smartv3.ui.me.temperaturevalue

import android.view.View
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.DeveloperTemperatureValueStartActivity
import com.telnevio.smartv3.ui.me.TempDeviceCache
import com.telnevio.smartv3.util.SpStore
import scanner.BleDevice
import scanner.ScanCallback

class DeviceScanCallback(private val activity: DeveloperTemperatureValueStartActivity) : ScanCallback {
    override fun onScanningChanged(scanning: Boolean) {
        if (scanning) {
            activity.btStartTemperatureValue.visibility = View.GONE
        } else {
            activity.btStartTemperatureValue.visibility = View.VISIBLE
            if (activity.isAutoTemperatureValue) {
                activity.startTemperatureValue(activity.etOldBleName)
            }
        }
    }

    override fun onScanResult(device: BleDevice) {
        // Duplicate detection relies on `BleDevice` equality, so the same device reported again by
        // the scanner adds no row.
        if (activity.mList.contains(device)) {
            return
        }

        // The cache is read and parsed again for every result; if Gson yields null because nothing
        // is stored, an empty cache is used, so no address is excluded.
        val cache = Gson().fromJson(
            SpStore.getUserPrefs().getString(TempDeviceCache::class.java.name),
            TempDeviceCache::class.java
        ) ?: TempDeviceCache()

        if (cache.addresses.contains(device.device.address)) {
            return
        }

        activity.mList.add(device)
        // A single entry needs no ordering; from two entries on, the list is kept strongest signal
        // first.
        if (activity.mList.size > 1) {
            activity.mList.sortWith(SignalComparator())
        }
        activity.tvSearchNumber.text =
            activity.getString(R.string.device_found, activity.mList.size)
        // A full refresh is used because sorting can move any row, not just the appended one.
        activity.mListAdapter.notifyDataSetChanged()
    }

    override fun onScanStopped() {

    }
}
