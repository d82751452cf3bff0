package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleWorldClock

/** Removes the clock at [index] from the list and tells the device to delete it. */
class WorldClockDeleteAction(private val activity: WorldClockActivity, private val index: Int) : (BleConnector) -> Unit {
    override fun invoke(connector: BleConnector) {
        // removeAt returns the removed clock, so its mId is what the device is told to delete; an
        // out-of-range index throws before anything is sent.
        connector.sendInt8(BleKey.WORLD_CLOCK, BleKeyFlag.DELETE, (activity.mList.removeAt(index) as BleWorldClock).mId)
        activity.mListAdapter.notifyDataSetChanged()
        activity.checkCount()
    }
}
