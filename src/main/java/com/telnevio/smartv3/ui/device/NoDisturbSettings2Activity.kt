/*
 * Edits do not disturb with two switches: an all-day one and one for a scheduled range. Each row
 * sends its own action, and the watch's read or update reply replaces mNoDisturbSettings and
 * redraws through updateUI. The range rows are hidden while the all-day switch is on.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleNoDisturbSettings
import extensions.toBoolean

/**
 * Do not disturb with a whole switch (all day) and a scheduled range; the range's rows show only
 * while the whole switch is off.
 */
class NoDisturbSettings2Activity : BaseWatchSettingsActivity() {
    private val itemAllHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_all_header) }

    /**
     * Starts from the cached settings, so the screen shows values before the watch answers the
     * read of readKey.
     */
    var mNoDisturbSettings = BleCache.getObjectNotNull(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)

    override val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadNoDisturb(item: BleNoDisturbSettings) {
            mNoDisturbSettings = item
            updateUI()
        }

        // A change pushed by the watch is handled exactly like a read reply.
        override fun onNoDisturbUpdate(item: BleNoDisturbSettings) {
            onReadNoDisturb(item)
        }
    }

    override val titleResId = R.string.device_no_disturb
    override val readKey = BleKey.NO_DISTURB_RANGE

    override fun layoutId() = R.layout.activity_no_disturb_settings2

    override fun initRows() {
        // The all-day switch, the range switch and the time picker each send a separate action;
        // the picker starts from the cached range 1.
        itemAllHeader.sends { connector, isChecked -> NoDisturbSettings2ChangeEnableAction(this, isChecked).invoke(connector) }
        itemHeader.sends { connector, isChecked -> NoDisturbSettings2RangeEnabledAction(this, isChecked).invoke(connector) }
        pickTimeRangeOnClick({ mNoDisturbSettings.mBleTimeRange1 }) { connector, sh, sm, eh, em ->
            NoDisturbSettings2TimeRangeAction(this, sh, sm, eh, em).invoke(connector)
        }
    }

    /** The scheduled range's rows show only while do not disturb is not on all day. */
    fun changeTimeRangeEnable(allDay: Boolean) {
        val visibility = if (allDay) View.GONE else View.VISIBLE
        itemHeader.visibility = visibility
        itemTimeRange.visibility = visibility
    }

    override fun updateUI() {
        // The top-level mEnabled is the all-day switch, and it also decides whether the range rows
        // show; the range's own switch comes from mBleTimeRange1.mEnabled.
        itemAllHeader.setChecked(mNoDisturbSettings.mEnabled.toBoolean())
        changeTimeRangeEnable(mNoDisturbSettings.mEnabled.toBoolean())
        mNoDisturbSettings.mBleTimeRange1.run {
            itemHeader.setChecked(mEnabled.toBoolean())
            itemTimeRange.mRightText = rangeText()
        }
    }
}
