/*
 * Fills one points-history row from an IntegralContentData with its record name, date and points
 * change, and colours the change text according to changeFlag. PointsDetailItemSetup installs an
 * instance as an item's bind override, so the adapter runs invoke each time that row is bound.
 */
package com.telnevio.smartv3.ui.order

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.IntegralContentData

class PointsDetailItemBinder(private val content: IntegralContentData):
    (DslViewHolder, Int, DslAdapterItem, List<Any>) -> Unit {

    override fun invoke(
        holder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        holder.tv(R.id.tv_name)?.text = content.recordItem
        holder.tv(R.id.tv_date)?.text = content.createdAt
        holder.tv(R.id.tv_points_change)?.apply {
            text = content.pointsChange
            setTextColor(
                if (content.changeFlag == 0) {
                    ContextCompat.getColor(context, R.color.order_text_orange)
                } else {
                    ContextCompat.getColor(context, R.color.line_color)
                }
            )
        }
        // Every row gets the same background tint whatever its content.
        holder.v<View>(R.id.item_points_detail_layout)?.apply {
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.points_three_bg_color))
        }
    }

}
