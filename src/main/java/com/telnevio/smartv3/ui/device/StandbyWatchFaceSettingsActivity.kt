/*
 * Keeps the standby watch face screen in step with the watch through one object, mSettings. The
 * read reply and pushed updates both replace it and call updateUI, which redraws every row from
 * it. Each of the three switches and the time picker hands its change to its own action, together
 * with the connector. itemHeader, itemTimeRange, sends and pickTimeRangeOnClick belong to the base
 * class.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import extensions.toBoolean

/**
 * The standby watch face: its switch, then all day or over a time range (the two exclude each
 * other), sent to the watch whole.
 */
class StandbyWatchFaceSettingsActivity : BaseWatchSettingsActivity() {
    private val itemStandby: AbhSettingsHeader by lazy { findViewById(R.id.item_standby) }
    private val itemAllHeader: AbhSettingsHeader by lazy { findViewById(R.id.item_all_header) }

    var mSettings = BleCache.getObjectNotNull(BleKey.STANDBY_WATCH_FACE_SET, BleStandbyWatchFaceSet::class.java)

    override val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadStandbyWatchFaceSet(item: BleStandbyWatchFaceSet) {
            mSettings = item
            updateUI()
        }

        // A pushed change is handled exactly like a read reply, so both paths redraw the same way.
        override fun onStandbyWatchFaceSetUpdate(item: BleStandbyWatchFaceSet) {
            onReadStandbyWatchFaceSet(item)
        }
    }

    override val titleResId = R.string.device_standby_watch_face
    override val readKey = BleKey.STANDBY_WATCH_FACE_SET

    override fun layoutId() = R.layout.activity_standby_watch_face_settings

    override fun initRows() {
        itemStandby.sends { connector, isChecked -> StandbyWatchFaceSettingsUpdateStandbyAction(this, isChecked).invoke(connector) }
        itemAllHeader.sends { connector, isChecked -> StandbyWatchFaceSettingsUpdateEnabledAction(this, isChecked).invoke(connector) }
        itemHeader.sends { connector, isChecked -> StandbyWatchFaceSettingsUpdateTimeRangeAction(this, isChecked).invoke(connector) }
        // The range is passed as a lambda, not a value, because each read replaces mSettings
        // wholesale; capturing mBleTimeRange1 here would pin the first object.
        pickTimeRangeOnClick({ mSettings.mBleTimeRange1 }) { connector, sh, sm, eh, em ->
            StandbyWatchFaceSettingsSetTimeRangeAction(this, sh, sm, eh, em).invoke(connector)
        }
    }

    /** The all-day and time-range rows show only while the standby face is on. */
    override fun updateUI() {
        // toBoolean turns the watch's int flags into switch states. The standby flag alone decides
        // whether the three dependent rows are shown.
        val standby = mSettings.mStandbyEnable.toBoolean()
        itemStandby.setChecked(standby)
        itemAllHeader.setChecked(mSettings.mEnabled.toBoolean())
        itemHeader.setChecked(mSettings.mBleTimeRange1.mEnabled.toBoolean())
        val visibility = if (standby) View.VISIBLE else View.GONE
        itemAllHeader.visibility = visibility
        itemHeader.visibility = visibility
        itemTimeRange.visibility = visibility
        // The range text is refreshed even while the rows are hidden, so it is current when they
        // reappear.
        itemTimeRange.mRightText = mSettings.mBleTimeRange1.rangeText()
    }
}
