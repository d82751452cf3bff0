/*
 * Stores a popup choice in the key slot that matches the tapped row, sends the full settings to
 * the device, then rebuilds the views.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import kotlin.jvm.functions.Function1

class EarphoneKeyPopupPickUpdate(
    private val view: View,
    private val activity: EarphoneKeySettingsActivity,
    private val picked: Int
) : Function1<BleConnector, Unit> {
    override fun invoke(bleConnector: BleConnector) {
        // The row's view id picks which of the eight slots changes; any other id changes none, yet
        // the settings are still sent.
        when (view.id) {
            // Each branch passes picked through indexToKey rather than storing the list position
            // itself.
            R.id.item_left_click -> activity.mSettings.mLeftClick = activity.indexToKey(picked)
            R.id.item_left_double_click -> activity.mSettings.mLeftDoubleClick = activity.indexToKey(picked)
            R.id.item_left_triple_click -> activity.mSettings.mLeftTripleClick = activity.indexToKey(picked)
            R.id.item_left_long_click -> activity.mSettings.mLeftLongClick = activity.indexToKey(picked)
            R.id.item_right_click -> activity.mSettings.mRightClick = activity.indexToKey(picked)
            R.id.item_right_double_click -> activity.mSettings.mRightDoubleClick = activity.indexToKey(picked)
            R.id.item_right_triple_click -> activity.mSettings.mRightTripleClick = activity.indexToKey(picked)
            R.id.item_right_long_click -> activity.mSettings.mRightLongClick = activity.indexToKey(picked)
            else -> Unit
        }
        bleConnector.sendObject(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE, activity.mSettings)
        // Calls initView, not updateUI as the checkbox updates do, to redraw the rows after the
        // send.
        activity.initView()
    }
}
