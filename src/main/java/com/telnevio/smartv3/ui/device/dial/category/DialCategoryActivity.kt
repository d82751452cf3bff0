package com.telnevio.smartv3.ui.device.dial.category

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceCategory
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.model.getWatchFaceCategoryName
import com.telnevio.smartv3.ui.device.dial.DialActivity
import com.telnevio.smartv3.util.SpStore

/**
 * The watch's own watch-face categories (stored under WATCHFACE_CATEGORY_ by the watch-face info
 * check). Tapping one stores its faces as the WATCHFACE_LIST_ that [DialActivity] shows and opens
 * it with the category's name (mArg0) and type (mArg1).
 */
class DialCategoryActivity : BaseActivity() {

    var mCategories: List<WatchFaceCategory> = emptyList()

    override fun layoutId(): Int = R.layout.watchface_activity_list

    override fun init(savedInstanceState: Bundle?) {
        mCategories = Gson().fromJson(
            SpStore.Device.getString("WATCHFACE_CATEGORY_" + Array<WatchFaceCategory>::class.java.name),
            Array<WatchFaceCategory>::class.java
        )?.toList() ?: emptyList()
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.watch_face_category_default)
        val recyclerView = findViewById<RecyclerView>(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = object : CommonAdapter<WatchFaceCategory>(this, R.layout.watchface_item_category, mCategories) {
            override fun convert(holder: ViewHolder, t: WatchFaceCategory, position: Int) {
                val name = getString(getWatchFaceCategoryName(this@DialCategoryActivity, t.type))
                holder.setText(R.id.tv_name, name)
                holder.itemView.setOnClickListener { openCategory(t, name) }
            }
        }
    }

    fun openCategory(category: WatchFaceCategory, name: String) {
        SpStore.Device.put(
            "WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name,
            Gson().toJson(category.list.orEmpty().toTypedArray())
        )
        startActivity(
            Intent(this, DialActivity::class.java)
                .putExtra("mArg0", name)
                .putExtra("mArg1", category.type)
        )
    }
}
