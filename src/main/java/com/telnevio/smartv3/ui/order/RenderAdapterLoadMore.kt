/*
 * Advances the activity's page counter, then requests that page of points records, handing the
 * adapter to PointsDetailPageCallback.
 */
package com.telnevio.smartv3.ui.order

import com.angcyo.dsladapter.DslAdapter
import com.telnevio.smartv3.biz.OrderApi

class RenderAdapterLoadMore(private val activity: PointsDetailActivity): (DslAdapter) -> Unit {

    override fun invoke(it: DslAdapter) {
        activity.pageNum++
        OrderApi.loadIntegralList(activity.pageNum, PointsDetailPageCallback(activity, it))
    }

}
