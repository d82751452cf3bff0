package com.telnevio.smartv3.ui.device.fragment

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppStoreDataItem
import com.telnevio.smartv3.ui.device.AppStoreActivity
import extensions.toBoolean

/**
 * The app store's first page: all the watch's apps; a row adds its app to the watch, or removes
 * it when the watch holds it. While the watch takes it ([isSync]), its progress is shown as a
 * percentage.
 */
class AllAppStoreFragment : AppStoreListFragment() {
    private var mProgress = -1

    /** Whether a transfer to the watch is under way. */
    fun isSync(): Boolean = mProgress in 0..99

    fun syncProgress(progress: Int, total: Int) {
        mProgress = if (total > 0) (progress * 100L / total).toInt() else 100
        showProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress()
    }

    private fun showProgress() {
        val progress = view?.findViewById<TextView>(R.id.tv_progress) ?: return
        progress.visibility = if (isSync()) View.VISIBLE else View.GONE
        progress.text = getString(R.string.app_store_progress, mProgress)
    }

    override fun bindRow(row: View, item: AppStoreDataItem) {
        row.findViewById<TextView>(R.id.tv_op).apply {
            visibility = View.VISIBLE
            setText(if (item.appInfo.mInstalled.toBoolean()) R.string.app_store_remove else R.string.app_store_add)
        }
        row.setOnClickListener {
            // One app at a time: a tap while the watch takes another is refused.
            if (isSync()) ToastUtils.showLong(R.string.syncing) else (activity as? AppStoreActivity)?.appOp(item)
        }
    }
}
