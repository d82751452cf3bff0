/*
 * Configures one adapter item per sport record: it sets swipe menu flag 4, binds views through
 * SportRecordItemBind and sends clicks to SportRecordItemClick.
 */
package com.telnevio.smartv3.ui.status.fragment

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.SportRecordItemCommonData

class SportRecordItemInit(
    private val sportRecordData: SportRecordData,
    private val itemData: SportRecordItemCommonData,
    private val adapter: DslAdapter,
    private val recordsFragment: SportRecordsFragment
) : (DslAdapterItem) -> Unit {
    override fun invoke(item: DslAdapterItem) {
        with(item) {
            itemSwipeMenuFlag = 4
            // The qualifier makes itemData refer to this class's property rather than to any
            // itemData member of the item inside with(item).
            itemBindOverride = SportRecordItemBind(sportRecordData, this@SportRecordItemInit.itemData, item, adapter)
            itemClick = SportRecordItemClick(sportRecordData, recordsFragment, item)
        }
    }
}
