package com.telnevio.smartv3.ui.order

import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderApi

/** The points account of the user: its entries, newest first, a page ([pageNum], from 1) at a time. */
class PointsDetailActivity : BaseDSLRecyclerActivity() {

    var pageNum = 1

    override fun layoutId() = R.layout.order_activity_points_detail

    override fun refreshLayoutId() = 0

    override fun recyclerViewId() = R.id.points_recycler

    override fun onInitBaseLayoutAfter() {
        dslAdapter.setAdapterStatus(2)
        dslAdapter.dslLoadMoreItem.onLoadMore = RenderAdapterHolderClick(this)
        dslAdapter.setLoadMoreEnable(true)
        pageNum = 1
        OrderApi.loadIntegralList(pageNum, PointsDetailPageCallback(this, dslAdapter))
    }
}
