/*
 * Shows each SportDetailV2MapItem as an item_sport_detail_map row by copying its title, content
 * and unit into three text views, with CommonAdapter handling the layout and list.
 */
package com.telnevio.smartv3.ui.sport

import android.content.Context
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R

class SportDetailV2MapAdapter(context: Context, list: MutableList<SportDetailV2MapFragment.SportDetailV2MapItem>) : CommonAdapter<SportDetailV2MapFragment.SportDetailV2MapItem>(context, R.layout.item_sport_detail_map, list) {
    /**
     * RecyclerView reuses rows, so all three fields are set every time to replace text left from
     * an earlier item.
     */
    override fun convert(viewHolder: ViewHolder, item: SportDetailV2MapFragment.SportDetailV2MapItem, position: Int) {
        viewHolder.setText(R.id.item_sport_detail_title, item.title)
        viewHolder.setText(R.id.item_sport_detail_content, item.content)
        viewHolder.setText(R.id.item_sport_detail_unit, item.unit)
    }
}
