/*
 * Sets the status of the fragment's adapter, then chooses between the empty view and the list. The
 * list shows only if mWatchFaceList holds a category with at least one watch face. In that case
 * findData builds the items from it. The result is logged unless the list is null or empty.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import Logging.Logger
import android.view.View
import com.angcyo.dsladapter.DslAdapter

internal class OnlineWatchFaceFragmentInitData1_1_1(
    private val fragment: OnlineWatchFaceFragment,
) : Function1<DslAdapter, Unit> {
    override fun invoke(it: DslAdapter) {
        it.setAdapterStatus(0)
        // A null list or one with zero categories shows the empty view, and nothing is logged.
        if (fragment.mWatchFaceList == null || fragment.mWatchFaceList?.size == 0) {
            fragment.recyclerView.setVisibility(View.GONE)
            fragment.emptyView.setVisibility(View.VISIBLE)
        } else {
            // Empty unless at least one category holds a watch face
            var isEmptyData = true
            // For example, categories with 0 and 3 faces give isEmptyData = false.
            fragment.mWatchFaceList?.map { watchFace ->
                if (watchFace.watchFaceList?.size!! > 0) {
                    isEmptyData = false
                }
            }

            if (isEmptyData) {
                fragment.recyclerView.setVisibility(View.GONE)
                fragment.emptyView.setVisibility(View.VISIBLE)
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE)
                fragment.emptyView.setVisibility(View.GONE)
                fragment.findData(fragment.mWatchFaceList!!)
            }

            Logger.log("${fragment.TAG} isEmptyData = $isEmptyData")
        }
    }
}
