package com.telnevio.smartv3.ui.status.fragment

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.SportRecordItemCommonData

/**
 * The sport records, [pageNumber] a page: the first page is shown at once, the next ones as the list's end
 * comes into view. A click on a record opens its detail (SportRecordItemClick).
 */
class SportRecordsFragment : BaseDSLRecyclerFragment() {

    var page = 0
    val pageNumber = 20
    private val itemData = SportRecordItemCommonData()

    override fun layoutId(): Int = R.layout.fragment_sport_records

    override fun refreshLayoutId(): Int = R.id.recyclerView

    override fun recyclerViewId(): Int = R.id.recyclerView

    override fun onInitBaseLayoutAfter() {
        dslAdapter.dslLoadMoreItem.onLoadMore = LoadMoreHandler(this)
        InitialPageAction(this)()
    }

    fun findData(adapter: DslAdapter, result: List<SportRecordData>) {
        result.forEach { record ->
            val item = DslAdapterItem().apply { itemLayoutId = R.layout.item_sport_record }
            SportRecordItemInit(record, itemData, adapter, this)(item)
            adapter.addLastItem(item)
        }
    }
}
