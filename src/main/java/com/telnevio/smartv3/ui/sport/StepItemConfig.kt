package com.telnevio.smartv3.ui.sport

import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.R

class StepItemConfig(private val activity: SportShowDataSelectActivity) : (DslAdapterItem) -> Unit {
    override fun invoke(dslItem: DslAdapterItem) {
        // Any order other than 0, including a missing entry, keeps the plain step icon and sets no
        // click handler.
        val value = activity.sportDataOrder.orderMap()[SportDataType.STEP]
        // An order of 0 gets the "n" icon and a click that shows this data type
        val showImage = if (value == null || value != 0) {
            R.drawable.icon_step_108
        } else {
            dslItem.itemClick = StepClick(activity)
            R.drawable.icon_step_n_108
        }
        dslItem.itemBindOverride = StepItemBind(showImage)
    }
}
