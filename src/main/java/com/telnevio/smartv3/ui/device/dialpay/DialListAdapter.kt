/*
 * Binds each WatchFaceCategoryV2 to a row that shows its preview image and a ProgressButtonV2
 * labelled free, limited-free, member-only, sync or a price. The activity acts as shared state.
 * The adapter reads its mDialIds and isSync(). On a tap it writes mArg0, mArg1 and mArg3, then
 * calls initData, so a new selection goes back through the activity.
 */
package com.telnevio.smartv3.ui.device.dialpay

import android.app.Activity
import android.view.View
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.view.ProgressButtonV2
import com.telnevio.smartv3.view.SquareImageView

class DialListAdapter(private val activity: WatchFaceDialPayDetailActivity, context: Activity?, list: List<WatchFaceCategoryV2>) : CommonAdapter<WatchFaceCategoryV2>(context, R.layout.item_dial_f3_v2, list) {
    override fun convert(viewHolder: ViewHolder, item: WatchFaceCategoryV2, position: Int) {
        ((viewHolder.getView(R.id.iv) as SquareImageView)).apply {
            Glide.with(activity).load(item.previewUrl).into(this)
        }
        (viewHolder.getView(R.id.pb) as ProgressButtonV2).apply pb@{
            // Clears the icon first, because a recycled view holder still carries the previous
            // row's drawable.
            setDrawablesLift(0)
            // A zero amount wins over every other check. For example, amount 0F with memberAttr
            // "1" still shows the free label, not the member one.
            if (item.amount == 0F) {
                setLabel(R.string.free_order_amount, style = 1, textColorId = R.color.order_text_orange)
            } else {
                if (item.limitFreeFlag) {
                    setDrawablesLift(R.drawable.limited_time_icon)
                    setLabel(R.string.free_order_amount, style = 1, bold = false, textColorId = R.color.order_text_orange)
                } else if (item.memberAttr == "1") {
                    setDrawablesLift(R.drawable.memberattr_vip_icon)
                    setLabel(R.string.dial_vip_exclusive, style = 1, bold = false, textColorId = R.color.member_exclusive_tv_color)
                } else {
                    if (isPayed(item.payStatus)) {
                        setLabel(R.string.sync)
                    } else {
                        setLabelText(formatPrice(item.amount), false, textColorId = R.color.order_text_orange)
                    }
                }
            }

            // Runs after the price branches, so an id already in mDialIds replaces any earlier
            // label with synced.
            if (activity.mDialIds.contains(item.id)) {
                setLabel(R.string.synced, true)
            }

        }
        viewHolder.itemView.setOnClickListener {
            // Taps are refused while a sync is running, so the selection fields stay fixed for
            // that transfer.
            if (activity.isSync()) {
                ToastUtils.showLong(R.string.syncing_remind)
            } else {
                // The selection fields are written before initData is called, so any read of them
                // there sees the tapped item.
                activity.mArg0 = item.previewUrl
                activity.mArg1 = item.id
                activity.mArg3 = null
                activity.initData()
            }
        }
    }
}
