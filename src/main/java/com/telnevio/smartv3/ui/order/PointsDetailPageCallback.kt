package com.telnevio.smartv3.ui.order

import RequestMode.ResponseCallback
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ContentPage
import com.telnevio.smartv3.model.IntegralContentData
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * One page of the points account arrived: its entries are added to [adapter]; an empty page ends
 * the loading of more, and an empty first page shows the empty state.
 */
class PointsDetailPageCallback(
    private val activity: PointsDetailActivity,
    private val adapter: DslAdapter
) : ResponseCallback<Response<ContentPage<IntegralContentData>>> {

    override fun handleResponse(response: Response<ContentPage<IntegralContentData>>?) {
        if (response?.code != NetWorkUtils.CODE_SUCCESS) {
            handleError(response?.code.toString())
            return
        }
        val content = response.data?.content ?: listOf()
        adapter.render {
            content.forEach { dslItem(R.layout.item_points_detail, PointsDetailItemSetup(it)) }
            if (content.isEmpty()) {
                setLoadMore(2)
                if (activity.pageNum == 1) setAdapterStatus(1)
            } else {
                setAdapterStatus(0)
                setLoadMore(0)
            }
        }
    }

    override fun handleError(error: String) {
        // The page is asked again on the next load-more.
        if (activity.pageNum > 1) activity.pageNum--
        adapter.setLoadMore(3)
        if (activity.pageNum == 1 && adapter.dataItems.isEmpty()) adapter.setAdapterStatus(3)
    }
}
