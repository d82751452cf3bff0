/*
 * Builds a dial-selection popup on top of BaseDialPop. It inflates the control layout into the
 * base class's contentFrame and exposes four selectable rows with their status icons. It also
 * connects the recycler to the base class's layout manager and adapter. Callers get the views as
 * public fields and attach their own behaviour, while the colours and result callback go straight
 * to the base constructor.
 */
package com.telnevio.smartv3.pop.dial

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.util.ResultCallback

class ControlDialPop(
    activity: Activity,
    colors: List<ResourcesIdInfo>,
    callback: ResultCallback<Int>
) : BaseDialPop(activity, colors, callback) {

    /**
     * Row i pairs with selectStatus i below, and all eight lookups expect these ids in
     * pop_dial_control.
     */
    val selectItem0: LinearLayout
    val selectItem1: LinearLayout
    val selectItem2: LinearLayout
    val selectItem3: LinearLayout

    val selectStatus0: ImageView
    val selectStatus1: ImageView
    val selectStatus2: ImageView
    val selectStatus3: ImageView

    val recyclerView: RecyclerView
    val confirmButton: Button

    init {
        // Inflating with contentFrame as the root attaches the layout there, so every findViewById
        // below must run after this call.
        LayoutInflater
            .from(context)
            .inflate(R.layout.pop_dial_control, contentFrame)

        selectItem0 = contentFrame.findViewById(R.id.dialSelect0)
        selectItem1 = contentFrame.findViewById(R.id.dialSelect1)
        selectItem2 = contentFrame.findViewById(R.id.dialSelect2)
        selectItem3 = contentFrame.findViewById(R.id.dialSelect3)
        selectStatus0 = contentFrame.findViewById(R.id.dialSelectStatus0)
        selectStatus1 = contentFrame.findViewById(R.id.dialSelectStatus1)
        selectStatus2 = contentFrame.findViewById(R.id.dialSelectStatus2)
        selectStatus3 = contentFrame.findViewById(R.id.dialSelectStatus3)

        recyclerView = contentFrame.findViewById(R.id.rv)
        confirmButton = contentFrame.findViewById(R.id.confirmButton)
        confirmButton.visibility = View.GONE

        recyclerView.layoutManager = dialLayoutManager
        recyclerView.adapter = dialAdapter
    }

}
