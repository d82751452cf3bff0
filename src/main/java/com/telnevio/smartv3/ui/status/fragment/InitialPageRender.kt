/*
 * Loads the first page of sport records into the adapter. It sets adapter status 1 when nothing
 * comes back, and otherwise adds the data and enables load-more.
 */
package com.telnevio.smartv3.ui.status.fragment

import com.angcyo.dsladapter.DslAdapter
import com.telnevio.smartv3.model.getSportRecordList

class InitialPageRender(private val fragment: SportRecordsFragment) : (DslAdapter) -> Unit {
    override fun invoke(it: DslAdapter) {
        it.setAdapterStatus(0)
        // fragment.page itself is passed as the first argument here.
        val result = getSportRecordList(fragment.page, fragment.pageNumber)
        if (result.isEmpty()) {
            fragment.dslAdapter.setAdapterStatus(1)
        } else {
            fragment.findData(it, result)
            it.setLoadMoreEnable(true)
        }
    }
}
