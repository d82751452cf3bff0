/*
 * On a load-more request, waits 1000 ms, then appends the next page of records.
 */
package com.telnevio.smartv3.ui.status.fragment

import com.angcyo.dsladapter.DslViewHolder

class LoadMoreHandler(private val fragment: SportRecordsFragment) : (DslViewHolder) -> Unit {
    override fun invoke(it: DslViewHolder) {
        it.postDelay(1000L, NextPageAction(fragment))
    }
}
