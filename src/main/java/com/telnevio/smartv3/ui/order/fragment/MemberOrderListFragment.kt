/*
 * Shows member orders as a paged, swipeable list. getOrderList fetches the first page into mList
 * and calls setAdapter. setAdapter shows a status view, then fills the list through findData and
 * wires load-more to append later pages. initItem fills each row's text and pay status; tapping an
 * unpaid row opens a confirmation for its order number, and swiping reveals a delete button that
 * removes the row. pageNum, mList and itemOrderNum are shared by these calls.
 */
package com.telnevio.smartv3.ui.order.fragment

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderApi
import com.telnevio.smartv3.model.OrderContentData
import com.telnevio.smartv3.ui.device.dialpay.formatPrice
import com.telnevio.smartv3.ui.device.dialpay.isPayed

class MemberOrderListFragment : BaseOrderListFragment() {

    init {
        orderType = "Member"
    }

    /**
     * Holds the order number of the most recently bound or clicked row, so after scrolling it
     * reflects the last bound row rather than a selection.
     */
    var itemOrderNum = ""

    fun DslAdapter.findData(mData: List<OrderContentData>) {
        LogUtils.d("findData $orderType mData = ${mData.size}")
        mData.forEach { data ->
            dslItem(R.layout.item_order_integral) {
                itemSwipeMenuFlag = 4
                // Runs on every bind, so the delete handler is registered again each time, with
                // the position passed at bind time.
                itemBindOverride = { itemHolder, position, _, _ ->
                    initItem(itemHolder, data, position)
                    itemOrderNum = data.orderNum
                    itemHolder.click(R.id.bt_delete_record) {
                        deleteRecord(position)
                        deleteOrder(data.orderNum)
                        _itemSwipeMenuHelper?.closeSwipeMenu(itemHolder)
                        itemDslAdapter?.removeItem(this@dslItem)
                        // Once the last row is deleted, status 1 is set, which setAdapter maps to
                        // the empty layout.
                        if (itemDslAdapter?.dataItems?.size == 0) {
                            this@findData.setAdapterStatus(1)
                        }
                        itemDslAdapter?.updateItemDepend()
                    }
                    // forward panel touches to the item view
                    itemHolder.view(R.id.ll_item_panel)?.setOnTouchListener { _, motionEvent ->
                        itemHolder.itemView.onTouchEvent(
                            motionEvent
                        )
                    }
                }
                // Only unpaid orders open the confirmation, but the swipe menu is closed on every
                // click.
                itemClick = {
                    itemOrderNum = data.orderNum

                    val isPayed = isPayed(data.payStatus)

                    if (!isPayed) {
                        LogUtils.d("OrderList itemClick itemClick itemOrderNum = $itemOrderNum orderNum = ${data.orderNum}")
                        showConfirm(data.orderNum)
                    }
                    _itemSwipeMenuHelper?.closeSwipeMenu()
                }
            }
        }
    }

    override fun getOrderList() {
        OrderApi.requestOrderList(orderType, pageNum) {
            if (it != null) {
                // A null response leaves mList as it was, and setAdapter still runs, so the
                // previous rows or the empty state are shown again.
                mList.clear()
                mList.addAll(it.content.toMutableList())
            }
            setAdapter()
        }
    }

    fun initItem(holder: DslViewHolder, item: OrderContentData, position: Int) {
        val remark = holder.v<TextView>(R.id.order_integral_remark)
        val amount = holder.v<TextView>(R.id.order_integral_amount)
        val orderNum = holder.v<TextView>(R.id.order_integral_orderNum)
        val date = holder.v<TextView>(R.id.order_integral_time)
        val orderNum_title = holder.v<TextView>(R.id.order_integral_orderNum_title)
        // The title gets a trailing colon appended to the string resource.
        orderNum_title?.text = "${getString(R.string.order_orderNum)}:"
        remark?.visibility = View.VISIBLE

        remark?.text = "${getString(R.string.order_pay_amount_name)}: ${formatPrice(item.amount)}"
        amount?.text = item.subject
        orderNum?.text = item.orderNum
        date?.text = item.createdAt

        remark?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))

        val orderStatus = holder.v<TextView>(R.id.order_integral_pay_status)
        // Paid orders get the paid text in the normal color; any other status gets the created
        // text in orange.
        orderStatus?.apply {
            val isPayed = isPayed(item.payStatus)
            val textColor = if (isPayed) {
                text = getString(R.string.order_pay_status_payed)
                ContextCompat.getColor(context, R.color.text_color)
            } else {
                text = getString(R.string.order_pay_status_created)
                ContextCompat.getColor(context, R.color.order_text_orange)
            }
            setTextColor(
                textColor
            )
        }
    }

    override fun setAdapter() {
        renderAdapter {
            // The adapter starts in status 2; 300 ms later it switches to status 0 and either sets
            // status 1 when mList is empty or rebuilds all rows from mList.
            setAdapterStatus(2)
            // layout shown for the empty state
            dslAdapterStatusItem.itemStateLayoutMap[1] = R.layout.layout_sport_empty_v2
            dslViewHolder.postDelay(300L) {
                renderAdapter {
                    setAdapterStatus(0)

                    if (mList.isEmpty()) {
                        dslAdapter.setAdapterStatus(1)
                    } else {
                        clearAllItems()
                        findData(mList)
                        setLoadMoreEnable(true)
                    }
                }
            }
            // pageNum is incremented before the request and stays incremented even when the page
            // comes back null or empty, in which case load-more is set to state 2.
            dslLoadMoreItem.onLoadMore = {
                renderAdapter {
                    pageNum += 1
                    OrderApi.requestOrderList(orderType, pageNum) {
                        if (it == null || it.content.isNullOrEmpty()) {
                            setLoadMore(2)
                        } else {
                            // New rows are appended after the existing ones, since clearAllItems
                            // is not called here.
                            findData(it.content)

                            setLoadMore(0)
                        }
                    }
                }
            }

            render {
                setAdapterStatus(0)
            }
        }
        // The swipe helper is installed on the list after rendering, so swipe gestures reveal the
        // delete button.
        SwipeMenuHelper.install(dslViewHolder.v<RecyclerView>(recyclerViewId()))
    }
}
