/*
 * Popup showing a titled GridView; callers supply the title resource and a ListAdapter that
 * provides the cells.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.annotation.StringRes
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R

class GridPopup(activity: Activity) : AnimatedPopup(activity) {

    private val titleView: TextView
    private val gridView: GridView

    @StringRes
    var title: Int = 0
        set(@StringRes title) {
            field = title
            titleView.setText(field)
        }

    /**
     * Forwarded straight to the GridView; assigning null clears the grid's adapter.
     */
    var adapter: ListAdapter? = null
        set(value) {
            field = value
            gridView.adapter = value
        }

    init {

        LayoutInflater.from(context).inflate(R.layout.pop_grid, contentFrame)
        titleView = contentFrame.findViewById<View>(R.id.tv_title) as TextView
        // Both ids must exist in pop_grid, or the casts throw during construction.
        gridView = contentFrame.findViewById<View>(R.id.grid_view) as GridView

    }
}
