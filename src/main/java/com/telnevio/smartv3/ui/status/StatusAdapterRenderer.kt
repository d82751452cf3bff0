package com.telnevio.smartv3.ui.status

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem

/**
 * Resets the adapter status and adds every item of the fragment's show list.
 */
class StatusAdapterRenderer(private val fragment: MainStatusFragment) : (DslAdapter) -> Unit {
    override fun invoke(adapter: DslAdapter) {
        // Status 0 is set before items are added, and items keep the order of showList.
        adapter.setAdapterStatus(0)

        fragment.showList.forEach { dataItem ->
            adapter.dslItem(dataItem)
        }
    }
}
