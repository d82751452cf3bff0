package com.telnevio.smartv3.pop.dial

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import com.telnevio.smartv3.util.ResultCallback

/**
 * A bottom pop of the dial editor with a row of styles, one drawable each: a tap hands the
 * style's position in [colors] to the callback and closes the pop. Subclasses inflate their own
 * layout and give its list [dialLayoutManager] and [dialAdapter].
 */
open class BaseDialPop(
    activity: Activity,
    val colors: List<ResourcesIdInfo>,
    callback: ResultCallback<Int>
) : AnimatedPopup(activity) {

    val dialLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

    val dialAdapter = object : CommonAdapter<ResourcesIdInfo>(activity, R.layout.item_dial_style, colors) {
        override fun convert(holder: ViewHolder, t: ResourcesIdInfo, position: Int) {
            val view = holder.getView<ImageView>(R.id.iv)
            view.setImageResource(t.resId)
            view.setOnClickListener {
                callback.onResult(position)
                dismiss()
            }
        }
    }
}
