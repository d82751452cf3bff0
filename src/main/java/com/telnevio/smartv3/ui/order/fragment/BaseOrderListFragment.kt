package com.telnevio.smartv3.ui.order.fragment

import android.content.Intent
import android.os.Bundle
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderApi
import com.telnevio.smartv3.model.OrderContentData
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity

/**
 * A list of the user's orders of [orderType], a page ([pageNum], from 1) at a time. [getOrderList]
 * fetches the first page into [mList] and shows it with [setAdapter]; a swiped row is deleted
 * with [deleteRecord] and [deleteOrder]; an unpaid order offers its pay page ([showConfirm]).
 */
abstract class BaseOrderListFragment : BaseDSLRecyclerFragment() {

    var orderType = ""

    var pageNum = 1

    val mList: MutableList<OrderContentData> = mutableListOf()

    override fun layoutId() = R.layout.order_fragment_list

    override fun refreshLayoutId() = R.id.order_recycler

    override fun recyclerViewId() = R.id.order_recycler

    override fun onInitBaseLayoutAfter() {
        pageNum = 1
        getOrderList()
    }

    abstract fun getOrderList()

    abstract fun setAdapter()

    /** Drops the order at [position] from the first page's rows, where it is one of them. */
    fun deleteRecord(position: Int) {
        if (position in mList.indices) mList.removeAt(position)
    }

    /** Deletes the order on the server. */
    fun deleteOrder(orderNum: String) {
        OrderApi.deleteOrder(orderNum)
    }

    /** Asks whether to pay the order [orderNum]; yes opens its pay page. */
    fun showConfirm(orderNum: String) {
        MessageDialog(requireActivity()).apply {
            titleResId = R.string.order_pay_confirm
            setFirstButton(R.string.cancel)
            setSecondButton(R.string.confirm) {
                val bundle = Bundle()
                bundle.putString("mArg0", OrderApi.buildPayUrl(orderNum, orderType))
                bundle.putInt("mArg1", 2)
                startActivity(Intent(requireActivity(), GoogleWebViewActivity::class.java).putExtras(bundle))
                true
            }
        }.showAtContent()
    }
}
