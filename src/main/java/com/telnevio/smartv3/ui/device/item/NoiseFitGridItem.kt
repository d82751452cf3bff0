package com.telnevio.smartv3.ui.device.item

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.FindWatchActivity

/** The shortcuts at the top of the device tab: one cell per [GridItemData], each opening its screen. */
class NoiseFitGridItem : BaseDslItem() {

    private val mCells: List<Pair<GridItemData, Class<out Activity>>> = listOf(
        Pair(GridItemData(R.string.device_find_watch, R.drawable.device_ic_grid), FindWatchActivity::class.java),
    )

    override fun layoutId() = R.layout.device_item_grid

    override fun bindView(itemHolder: DslViewHolder) {
        val grid = itemHolder.v<LinearLayout>(R.id.device_grid) ?: return
        grid.removeAllViews()
        for (pair in mCells) {
            val cell = pair.first
            val screen = pair.second
            val view = LayoutInflater.from(grid.context).inflate(R.layout.device_item_grid_cell, grid, false) as TextView
            view.setText(cell.text)
            view.setCompoundDrawablesWithIntrinsicBounds(0, cell.img, 0, 0)
            view.setOnClickListener { it.context.startActivity(Intent(it.context, screen)) }
            grid.addView(view)
        }
    }
}
