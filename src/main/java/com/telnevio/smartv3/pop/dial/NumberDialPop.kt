/*
 * Builds a number-style dial popup over BaseDialPop. It inflates the number layout into
 * contentFrame and keeps one selectable area, three text labels and the recycler, which it
 * connects to the base class's layout manager and adapter.
 */
package com.telnevio.smartv3.pop.dial

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.util.ResultCallback

class NumberDialPop(
    activity: Activity,
    colors: List<ResourcesIdInfo>,
    callback: ResultCallback<Int>
) : BaseDialPop(activity, colors, callback) {

    val selectLayout: RelativeLayout
    val recyclerView: RecyclerView
    val confirmButton: Button

    val textView0: TextView
    val textView1: TextView
    val textView2: TextView

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.pop_dial_number, contentFrame)

        selectLayout = contentFrame.findViewById(R.id.dialSelect0)
        recyclerView = contentFrame.findViewById(R.id.rv)
        confirmButton = contentFrame.findViewById(R.id.confirmButton)
        // The confirm button starts hidden, and nothing in this class shows it again.
        confirmButton.visibility = View.GONE

        textView0 = contentFrame.findViewById(R.id.tv0)
        textView1 = contentFrame.findViewById(R.id.tv1)
        textView2 = contentFrame.findViewById(R.id.tv2)

        recyclerView.layoutManager = dialLayoutManager
        recyclerView.adapter = dialAdapter
    }

    /**
     * Applies one colour to all three labels. The value is a resolved colour int, as setTextColor
     * expects, not a resource id.
     */
    fun applyTextColor(color: Int) {
        textView0.setTextColor(color)
        textView1.setTextColor(color)
        textView2.setTextColor(color)
    }

}
