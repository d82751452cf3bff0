/*
 * Installs a WeightItemBinder as the item's bind override, sharing this initializer's activity
 * with it.
 */
package com.telnevio.smartv3.ui.status

import com.angcyo.dsladapter.DslAdapterItem

class WeightItemInit(private val activity: EditCardActivity) : Function1<DslAdapterItem,Unit> {
    override fun invoke(dslItem: DslAdapterItem) {
        dslItem.itemBindOverride = WeightItemBinder(activity)
    }
}
