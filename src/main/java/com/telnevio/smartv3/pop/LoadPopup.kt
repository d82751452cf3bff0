/*
 * Shows a popup from the pop_load layout with an optional title and optional content text. Each
 * setter stores its value, then shows or hides the matching TextView, so an unset part takes no
 * space. The title comes from titleRes or title and the content from content or contentRes. Each
 * pair writes to one view, so the setter called last decides what is shown.
 */
package com.telnevio.smartv3.pop

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.popup.AnimatedPopup
import com.telnevio.smartv3.R

class LoadPopup(activity: Activity) : AnimatedPopup(activity) {

    /**
     * 0 hides the title; any other value is loaded as a string resource.
     */
    var titleRes: Int = 0
        set(value) {
            field = value
            if (value == 0) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.setText(value)
            }
        }

    // content 为null时隐藏
    var content: String? = null
        set(value) {
            field = value
            if (value == null) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.text = value
            }
        }
    /**
     * Setting this does not clear content, so that field can keep a value that is no longer on
     * screen.
     */
    var contentRes: Int? = null
        set(value) {
            field = value
            if (value == null) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.setText(value)
            }
        }

    var title: String = ""
        set(value) {
            field = value
            if (TextUtils.isEmpty(value)) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = value
            }
        }
    private val titleView: TextView
    private val contentView: TextView

    /**
     * The views are looked up only after the layout is inflated into contentFrame. Default
     * property values skip the setters, so construction never touches the views before they are
     * assigned.
     */
    init {
        clickToDismiss = false
        LayoutInflater.from(mActivity).inflate(R.layout.pop_load, contentFrame)
        titleView = contentFrame.findViewById(R.id.tv_title)
        contentView = contentFrame.findViewById(R.id.tv_content)
    }
}
