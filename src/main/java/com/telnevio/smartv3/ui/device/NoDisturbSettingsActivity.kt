/*
 * Edits do not disturb over one range. The switch and the time picker each send an action, and the
 * watch's read or update reply replaces mNoDisturbSettings and redraws the rows.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleNoDisturbSettings
import extensions.toBoolean

/** Do not disturb over one time range: its switch and its times, sent to the watch whole. */
class NoDisturbSettingsActivity : BaseWatchSettingsActivity() {

    /**
     * Cached value shown until the watch answers the read of readKey.
     */
    var mNoDisturbSettings = BleCache.getObjectNotNull(BleKey.NO_DISTURB_RANGE, BleNoDisturbSettings::class.java)

    override val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadNoDisturb(item: BleNoDisturbSettings) {
            mNoDisturbSettings = item
            updateUI()
        }

        // A change pushed by the watch is handled like a read reply.
        override fun onNoDisturbUpdate(item: BleNoDisturbSettings) {
            onReadNoDisturb(item)
        }
    }

    override val titleResId = R.string.device_no_disturb
    override val readKey = BleKey.NO_DISTURB_RANGE

    override fun layoutId() = R.layout.activity_no_disturb_settings

    override fun initRows() {
        itemHeader.sends { connector, isChecked -> NoDisturbSettingsChangeEnableAction(this, isChecked).invoke(connector) }
        pickTimeRangeOnClick({ mNoDisturbSettings.mBleTimeRange1 }) { connector, sh, sm, eh, em ->
            NoDisturbSettingsTimeRangeAction(this, sh, sm, eh, em).invoke(connector)
        }
    }

    override fun updateUI() {
        mNoDisturbSettings.mBleTimeRange1.run {
            // Both rows come from range 1 only; the top-level mEnabled is not shown here.
            itemHeader.setChecked(mEnabled.toBoolean())
            itemTimeRange.mRightText = rangeText()
        }
    }
}
