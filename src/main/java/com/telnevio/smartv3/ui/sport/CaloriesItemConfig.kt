package com.telnevio.smartv3.ui.sport

import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.R

class CaloriesItemConfig(private val activity: SportShowDataSelectActivity) : (DslAdapterItem) -> Unit {
    override fun invoke(dslItem: DslAdapterItem) {
        // If orderMap() has no CALORIES entry, the null value takes the plain-icon branch and
        // itemClick is left as it was.
        val value = activity.sportDataOrder.orderMap()[SportDataType.CALORIES]
        // An order of 0 gets the "n" icon and a click that shows this data type
        val showImage = if (value == null || value != 0) {
            R.drawable.icon_calories_108
        } else {
            dslItem.itemClick = CaloriesItemClick(activity)
            R.drawable.icon_calories_n_108
        }
        dslItem.itemBindOverride = CaloriesItemBind(showImage)
    }
}
