/*
 * Configures an adapter item for one watch face, grouping it by category and handing view binding
 * to OnlineWatchFaceFragmentFindData2_1.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.model.OnlineWatchFaceV2
import com.telnevio.smartv3.model.WatchFaceCategoryV2

internal class OnlineWatchFaceFragmentFindData2(
    private val category: OnlineWatchFaceV2,
    private val item: WatchFaceCategoryV2,
    private val fragment: OnlineWatchFaceFragment,
) : Function1<DslAdapterItem, Unit> {
    override fun invoke(dslItem: DslAdapterItem) {
        // Each item gets a single group, its category's typeName.
        dslItem.itemGroups = listOf(category.typeName)
        dslItem.itemBindOverride = OnlineWatchFaceFragmentFindData2_1(item, fragment, category)
    }
}
