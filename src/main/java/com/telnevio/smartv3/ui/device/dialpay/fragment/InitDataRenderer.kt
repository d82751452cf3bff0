/*
 * Sets the adapter status to 0, then chooses between the recycler view and the empty view by
 * whether any of the fragment's watch-face groups holds entries. A null or empty group list, or
 * groups that are all empty, show the empty view. Otherwise the list is shown and the groups go to
 * findData.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import Logging.Logger
import android.view.View
import com.angcyo.dsladapter.DslAdapter

internal class InitDataRenderer(private val fragment: PayOnlineWatchFaceFragment) : (DslAdapter) -> Unit {
    override fun invoke(adapter: DslAdapter) {
        adapter.setAdapterStatus(0)
        fragment.apply {
            if (mWatchFaceList == null || mWatchFaceList!!.size == 0) {
                recyclerView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            } else {
                // For example, groups of sizes 0 and 3 leave this false, while sizes 0 and 0 leave
                // it true.
                var isEmptyData = true
                for (item in mWatchFaceList!!) {
                    // A group whose watchFaceList is null throws here rather than counting as
                    // empty.
                    val size = item.watchFaceList?.size!!
                    if (size > 0) {
                        isEmptyData = false
                    }
                }
                if (isEmptyData) {
                    recyclerView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    findData(mWatchFaceList!!)
                }
                Logger.d("$TAG isEmptyData = $isEmptyData")
            }
        }
    }
}
