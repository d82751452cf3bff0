/*
 * Wraps a vertical RecyclerView list in a PopupWindow. A full-size root layer dismisses the popup
 * when tapped, while the content area absorbs its own taps. isCancelable switches focus,
 * outside-touch dismissal and root-tap dismissal together. The adapter property forwards to the
 * RecyclerView that init builds.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.telnevio.smartv3.R

class ListPopup(mActivity: Activity) : PopupWindow(mActivity) {

    var activity: Activity = mActivity
    val rootLayout: FrameLayout = FrameLayout(activity)
    val contentLayout: FrameLayout = FrameLayout(activity)

    /**
     * @param isCancelable 是否可点击关闭.
     */
    var isCancelable: Boolean = true
        set(value) {
            // Turning this off drops focus and outside-touch handling, and onRootClick then
            // ignores taps on the root.
            field = value
            isFocusable = field
            isOutsideTouchable = field
        }

    /**
     * @param adapter Set RecyclerView adapter.
     */
    var adapter: CommonAdapter<String>? = null
        set(value) {
            // Forwards to the RecyclerView that init creates; assigning null clears the list.
            field = value
            recyclerView.adapter = field
        }
    private val recyclerView: RecyclerView

    init {

        LayoutInflater.from(activity).inflate(R.layout.pop_list, contentLayout)
        recyclerView = contentLayout.findViewById<View>(R.id.pop_list_recycler) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // The content wraps its own size inside the root, so the rest of the root is the tappable
        // area that triggers onRootClick.
        rootLayout.addView(contentLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        rootLayout.setOnClickListener { onRootClick(it) }
        // 防止点击 contentLayout 关闭 popup
        contentLayout.isClickable = true

        contentView = rootLayout
        // With clipping off, the window may extend past the screen bounds. Focusable and
        // outside-touchable are set to match the default isCancelable of true.
        isClippingEnabled = false
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun onRootClick(view: View) {
        if (isCancelable) {
            dismiss()
        }
    }

    override fun showAsDropDown(view: View?) {
        super.showAsDropDown(view)
    }
}
