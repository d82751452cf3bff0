/*
 * Fills the list of SportShowDataSelectActivity with five fixed data items. Depending on the
 * current sport's mode, it then adds a sixth item with an SPM entry and an altitude entry. The SPM
 * and altitude entries take their icon from the first part of the activity's sportDataOrder. They
 * get a click handler calling activity.showData only when that value is 0.
 */
package com.telnevio.smartv3.ui.sport

import com.angcyo.dsladapter.dslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import functions.Action

class RenderAdapterAction(
    private val activity: SportShowDataSelectActivity,
) : Action<Unit> {
    /**
     * Every item is added inside one renderAdapter block, so the list shows them in the order they
     * are added here.
     */
    override fun invoke() {
        activity.renderAdapter {
            dslItem(R.layout.item_sport_data, activity.sportDataItem1())
            dslItem(R.layout.item_sport_data, activity.sportDataItem2())
            dslItem(R.layout.item_sport_data, activity.sportDataItem3())
            dslItem(R.layout.item_sport_data, activity.sportDataItem4())
            dslItem(R.layout.item_sport_data, activity.sportDataItem5())
            // The sixth item is added only together with the SPM entry, because both depend on
            // this one mode check.
            if (ProductManager.isSupportSpm(SportManager.getCurrentSport().mMode)) {
                dslItem(R.layout.item_sport_data, activity.sportDataItem6())
                dslItem(R.layout.item_sport_data) {
                    // A value of 0 selects the _n_ icon; any other value selects the plain icon.
                    val showImage = when (activity.sportDataOrder.component1()[SportDataType.SPM]) {
                        0 -> {
                            R.drawable.icon_spm_n_108
                        }
                        else -> {
                            R.drawable.icon_spm_108
                        }
                    }
                    // No click handler is set here for the plain icon, so only the 0 case reacts
                    // to a tap.
                    if (showImage == R.drawable.icon_spm_n_108) {
                        itemClick = { activity.showData(SportDataType.SPM) }
                    }
                    // The bind step reuses the captured showImage and does not read sportDataOrder
                    // again, so the icon is fixed when this item is created.
                    itemBindOverride = { itemHolder, _, _, _ ->
                        itemHolder.tv(R.id.tv)?.setText(R.string.spm)
                        itemHolder.img(R.id.iv)?.setImageResource(showImage)
                    }
                }
            }
            // This check is independent of the SPM check, so the altitude entry can appear with or
            // without the SPM pair.
            if (ProductManager.isSupportAltitude(SportManager.getCurrentSport().mMode)) {
                dslItem(R.layout.item_sport_data) {
                    // The same rule as the SPM entry applies: 0 gives the _n_ icon and a click
                    // handler.
                    val showImage = when (activity.sportDataOrder.component1()[SportDataType.ALTITUDE]) {
                        0 -> {
                            R.drawable.icon_altitude_n_108
                        }
                        else -> {
                            R.drawable.icon_altitude_108
                        }
                    }
                    if (showImage == R.drawable.icon_altitude_n_108) {
                        itemClick = { activity.showData(SportDataType.ALTITUDE) }
                    }
                    itemBindOverride = { itemHolder, _, _, _ ->
                        itemHolder.tv(R.id.tv)?.setText(R.string.altitude)
                        itemHolder.img(R.id.iv)?.setImageResource(showImage)
                    }
                }
            }
        }
    }
}
