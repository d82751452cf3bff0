/*
 * Lists watch-face orders page by page, with a swipe-to-delete button on each row and a tap that
 * opens a payment confirmation for unpaid orders. getOrderList fetches the current page into mList
 * and then calls setAdapter. setAdapter shows status 2, waits 300 ms, then shows either status 1
 * or the rows that findData builds from mList. Load-more advances pageNum and adds each page it
 * fetches to the end of the list. initItem fills each row's views when the row is bound.
 */
package com.telnevio.smartv3.ui.order.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderApi
import com.telnevio.smartv3.model.OrderContentData
import com.telnevio.smartv3.ui.device.dialpay.formatPrice
import com.telnevio.smartv3.ui.device.dialpay.isPayed

class DialOrderListFragment : BaseOrderListFragment() {

    init {
        // orderType is passed to every fetchOrders call here, so only orders of this type are
        // requested.
        orderType = "WatchFace"
    }

    /**
     * Set each time a row is bound, so it holds the order number of the most recently bound row,
     * not of the row that was tapped.
     */
    var itemOrderNum = ""

    override fun setAdapter() {
        renderAdapter {
            // Status 2 stays on screen for the 300 ms delay below, before any rows are built.
            setAdapterStatus(2)
            // Status 1 is mapped to this layout, and it is the status set whenever mList or the
            // adapter's data items are empty.
            dslAdapterStatusItem.itemStateLayoutMap[1] = R.layout.layout_sport_empty_v2
            dslViewHolder.postDelay(300) {
                renderAdapter {
                    setAdapterStatus(0)
                    if (mList.isEmpty()) {
                        dslAdapter.setAdapterStatus(1)
                    } else {
                        // Clearing first keeps rows from doubling when setAdapter runs again after
                        // a refetch.
                        clearAllItems()
                        findData(mList)
                        setLoadMoreEnable(true)
                    }
                }
            }

            dslLoadMoreItem.onLoadMore = {
                renderAdapter {
                    // pageNum is increased before the request and is not reset on an empty or null
                    // reply. Starting from page 1, the first scroll asks for page 2.
                    pageNum++
                    OrderApi.fetchOrders(orderType, pageNum) {
                        it?.let { itd ->
                            if (!itd.content.isNullOrEmpty()) {
                                findData(itd.content)
                                // Status 0 follows a non-empty page. Status 2 is set when the
                                // reply is null or has no content.
                                setLoadMore(0)
                            } else {
                                setLoadMore(2)
                            }
                        } ?: kotlin.run {
                            setLoadMore(2)
                        }
                    }
                }
            }

            render {
                setAdapterStatus(0)
            }
        }
        SwipeMenuHelper.install(dslViewHolder.v<RecyclerView>(recyclerViewId()))
    }

    /**
     * Adds one row per order in the given order, with no check for orders that are already shown.
     */
    fun DslAdapter.findData(mData: List<OrderContentData>) {
        LogUtils.d("findData $orderType mData = ${mData.size}")
        mData.forEach { data ->
            dslItem(R.layout.item_order_integral) {
                itemSwipeMenuFlag = 4
                itemBindOverride = { itemHolder, position, _, _ ->
                    initItem(itemHolder, data, position)
                    itemOrderNum = data.orderNum
                    itemHolder.click(R.id.bt_delete_record) {
                        // position is the one captured when the row was bound. The row is then
                        // removed from the adapter, and status 1 is shown once no data items
                        // remain.
                        deleteRecord(position)
                        deleteOrder(data.orderNum)
                        _itemSwipeMenuHelper?.closeSwipeMenu(itemHolder)
                        itemDslAdapter?.removeItem(this)
                        if (itemDslAdapter?.dataItems?.size == 0) {
                            this@findData.setAdapterStatus(1)
                        }
                        itemDslAdapter?.updateItemDepend()
                    }
                    // Forward panel touches to the item view
                    itemHolder.view(R.id.ll_item_panel)?.let { panel ->
                        panel.setOnTouchListener { _, event ->
                            itemHolder.itemView.onTouchEvent(event)
                        }
                    }
                }
                // Only unpaid orders open the confirmation. The swipe menu is closed on every tap.
                itemClick = {
                    if (!isPayed(data.payStatus)) {
                        showConfirm(data.orderNum)
                    }
                    _itemSwipeMenuHelper?.closeSwipeMenu()
                }
            }
        }
    }

    fun initItem(holder: DslViewHolder, item: OrderContentData, position: Int) {
        val elePath = holder.v<ImageView>(R.id.order_integral_img)
        elePath?.visibility = View.VISIBLE
        elePath?.let {
            // Glide ties the image load to the host activity.
            Glide.with(requireActivity())
                .load(item.elePath)
                .into(it)
        }
        val orderNum = holder.v<TextView>(R.id.order_integral_orderNum)
        val orderTime = holder.v<TextView>(R.id.order_integral_time)
        val amount = holder.v<TextView>(R.id.order_integral_amount)
        val orderNumTitle = holder.v<TextView>(R.id.order_integral_orderNum_title)
        orderNumTitle?.text = "${getString(R.string.order_orderNum)}:"
        amount?.text = "${getString(R.string.order_pay_amount_name)}: ${formatPrice(item.amount)}"
        orderNum?.text = item.orderNum
        orderTime?.text = item.createdAt
        val payStatus = holder.v<TextView>(R.id.order_integral_pay_status)
        payStatus?.let {
            // Unpaid orders show the created status in orange, and paid orders show the paid
            // status in the default text color.
            if (!isPayed(item.payStatus)) {
                it.text = getString(R.string.order_pay_status_created)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.order_text_orange))
            } else {
                it.text = getString(R.string.order_pay_status_payed)
                it.setTextColor(ContextCompat.getColor(it.context, R.color.text_color))
            }
        }
    }

    override fun getOrderList() {
        OrderApi.fetchOrders(orderType, pageNum) {
            // A null reply leaves mList as it was, but setAdapter still runs and rebuilds from it.
            it?.let {
                mList.clear()
                mList.addAll(it.content.toMutableList())
            }
            setAdapter()
        }
    }
}
