package com.telnevio.smartv3.ui.device.item

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ui.device.AlarmsActivity
import com.telnevio.smartv3.ui.device.ContactListActivity
import com.telnevio.smartv3.ui.device.FindWatchActivity

/**
 * The shortcuts at the top of the device tab: one cell per [GridItemData], each opening its screen
 * (the watch faces through ProjectManager, which picks the store the build uses). The tab's rows
 * below have no alarm or contacts row, so those two are here.
 */
class NoiseFitGridItem : BaseDslItem() {

    private val mCells: List<Pair<GridItemData, (Activity) -> Unit>> = listOf(
        Pair(GridItemData(R.string.order_watch_faces, R.drawable.device_ic_grid)) { ProjectManager.openWatchFaceScreen(it) },
        Pair(GridItemData(R.string.device_alarms, R.drawable.device_ic_grid)) { it.open(AlarmsActivity::class.java) },
        Pair(GridItemData(R.string.device_contacts, R.drawable.device_ic_grid)) { it.open(ContactListActivity::class.java) },
        Pair(GridItemData(R.string.device_find_watch, R.drawable.device_ic_grid)) { it.open(FindWatchActivity::class.java) },
    )

    private fun Activity.open(screen: Class<out Activity>) = startActivity(Intent(this, screen))

    override fun layoutId() = R.layout.device_item_grid

    override fun bindView(itemHolder: DslViewHolder) {
        val grid = itemHolder.v<LinearLayout>(R.id.device_grid) ?: return
        grid.removeAllViews()
        for (pair in mCells) {
            val cell = pair.first
            val open = pair.second
            val view = LayoutInflater.from(grid.context).inflate(R.layout.device_item_grid_cell, grid, false) as TextView
            view.setText(cell.text)
            view.setCompoundDrawablesWithIntrinsicBounds(0, cell.img, 0, 0)
            view.setOnClickListener { open(it.context as Activity) }
            grid.addView(view)
        }
    }
}
