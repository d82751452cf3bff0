package com.telnevio.smartv3.ui.device

import android.content.Intent
import com.telnevio.smartv3.ui.timezonepicker.TimeZonePicker
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector

/** Sends every picked time zone to the device as a new world clock and reloads the list. */
class WorldClockResultAction(private val data: Intent?, private val activity: WorldClockActivity) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        // Each picked time zone sends its own CREATE; an empty pick sends nothing but still
        // reloads the list.
        TimeZonePicker.obtainResult(data).forEach {
            BleConnector.sendObject(BleKey.WORLD_CLOCK, BleKeyFlag.CREATE, activity.objectToBleObject(it))
        }
        // The shown list is rebuilt from activity.list instead of being appended to.
        activity.mList.clear()
        activity.mList.addAll(activity.list)
        activity.mListAdapter.notifyDataSetChanged()
    }

}
