package com.telnevio.smartv3.ui.device.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppStoreDataItem
import com.telnevio.smartv3.model.AppStoreItemList

/**
 * A page of the watch's app store: each section's title and its apps (icon and name), as
 * [upData] hands them over; shown again whenever the watch's list is read.
 */
abstract class AppStoreListFragment : Fragment() {
    private var mSections: List<AppStoreItemList> = listOf()
    private var mContent: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_app_store, container, false)
        mContent = view.findViewById(R.id.ll_content)
        render()
        return view
    }

    fun upData(list: List<AppStoreItemList>) {
        mSections = list.map { it.copy(list = it.list.toMutableList()) }
        render()
    }

    /** Sets up an app's [row] as the page needs it. */
    open fun bindRow(row: View, item: AppStoreDataItem) {}

    /** The apps shown, by section title. */
    fun sections(): List<AppStoreItemList> = mSections

    private fun render() {
        val content = mContent ?: return
        content.removeAllViews()
        val inflater = LayoutInflater.from(content.context)
        mSections.forEach { section ->
            val title = inflater.inflate(R.layout.item_app_store_title, content, false) as TextView
            title.text = section.title
            content.addView(title)
            section.list.forEach { item ->
                val row = inflater.inflate(R.layout.item_app_store, content, false)
                row.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.icon)
                row.findViewById<TextView>(R.id.tv_name).text = item.appInfo.mName
                bindRow(row, item)
                content.addView(row)
            }
        }
    }
}
