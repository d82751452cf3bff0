/*
 * Makes binding the given DslAdapterItem run a PointsDetailItemBinder over the captured record, in
 * place of the item's default bind.
 */
package com.telnevio.smartv3.ui.order

import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.model.IntegralContentData

class PointsDetailItemSetup(private val content: IntegralContentData):
    (DslAdapterItem) -> Unit {

    override fun invoke(dslItem: DslAdapterItem) {
        dslItem.itemBindOverride = PointsDetailItemBinder(content)
    }

}
