package com.telnevio.smartv3.ui.sport

import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.R

class HeartRateItemConfig(private val activity: SportShowDataSelectActivity) : (DslAdapterItem) -> Unit {
    override fun invoke(dslItem: DslAdapterItem) {
        // If HEARTRATE is absent from the map, the null order takes the plain-icon branch without
        // setting itemClick.
        val value = activity.sportDataOrder.orderMap()[SportDataType.HEARTRATE]
        // An order of 0 gets the "n" icon and a click that shows this data type
        val showImage = if (value == null || value != 0) {
            R.drawable.icon_hr_108
        } else {
            dslItem.itemClick = HeartRateClick(activity)
            R.drawable.icon_n_hr_108
        }
        dslItem.itemBindOverride = HeartRateItemBind(showImage)
    }
}
