/*
 * Appends the next page of records; the load-more state becomes 2 on an empty page and 0
 * otherwise.
 */
package com.telnevio.smartv3.ui.status.fragment

import com.angcyo.dsladapter.DslAdapter
import com.telnevio.smartv3.model.getSportRecordList

class NextPageRender(private val fragment: SportRecordsFragment) : (DslAdapter) -> Unit {
    override fun invoke(it: DslAdapter) {
        // Bumped before fetching, even when the result is empty; page 0 with pageNumber 10
        // requests (10, 10).
        fragment.page++
        val result = getSportRecordList(fragment.page * fragment.pageNumber, fragment.pageNumber)
        if (result.isEmpty()) {
            it.setLoadMore(2)
        } else {
            fragment.findData(it, result)
            it.setLoadMore(0)
        }
    }
}
