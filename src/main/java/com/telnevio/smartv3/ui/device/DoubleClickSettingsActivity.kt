/*
 * Keeps one BleDoubleScreenSettings copy, seeded from BleCache and replaced by each read reply or
 * watch-side update, and redraws the switch and time-range row from it in updateUI. The switch
 * writes mEnabled into that copy before sending the whole object with UPDATE. The picked hours go
 * to SetTimeRangeCallback along with this activity.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDoubleScreenSettings
import extensions.toBoolean
import extensions.toInt

/** Double-tap to wake the screen: its switch and the hours it works in, sent to the watch whole. */
class DoubleClickSettingsActivity : BaseWatchSettingsActivity() {

    var mDoubleScreenSettings = BleCache.getObjectNotNull(BleKey.DOUBLE_SCREEN, BleDoubleScreenSettings::class.java)

    override val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadDoubleScreenSettings(item: BleDoubleScreenSettings) {
            mDoubleScreenSettings = item
            updateUI()
        }

        // A change made on the watch is handled exactly like a read reply.
        override fun onDoubleScreenSettingsUpdate(item: BleDoubleScreenSettings) {
            onReadDoubleScreenSettings(item)
        }
    }

    override val titleResId = R.string.device_double_click_screen
    override val readKey = BleKey.DOUBLE_SCREEN

    override fun layoutId() = R.layout.activity_double_click_settings

    override fun initRows() {
        // Only mEnabled changes; the rest of the held object goes out as it is.
        itemHeader.sends { connector, isChecked ->
            mDoubleScreenSettings.mEnabled = isChecked.toInt()
            connector.sendObject(BleKey.DOUBLE_SCREEN, BleKeyFlag.UPDATE, mDoubleScreenSettings)
        }
        // The range is passed as a lambda, so the picker starts from the current object even after
        // a read has replaced it.
        pickTimeRangeOnClick({ mDoubleScreenSettings.mBleTimeRange1 }) { connector, sh, sm, eh, em ->
            SetTimeRangeCallback(this, sh, sm, eh, em).invoke(connector)
        }
    }

    override fun updateUI() {
        itemHeader.setChecked(mDoubleScreenSettings.mEnabled.toBoolean())
        itemTimeRange.mRightText = mDoubleScreenSettings.mBleTimeRange1.rangeText()
    }
}
