/*
 * Handles the result of creating an order for a watch face. A non-null order stores the sync
 * target and order number in the fragment, sets needPayDialog, and opens GoogleWebViewActivity on
 * a pay URL. A null order shows a failure toast and leaves the fragment unchanged.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderApi
import com.telnevio.smartv3.model.AccountCreateOrder
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity
import com.telnevio.smartv3.view.ProgressButtonV2

class OrderCreatedCallback(
    val fragment: PayOnlineMoveFragment,
    val dialId: Int,
    val position: Int,
    val progressButton: ProgressButtonV2,
    val item: WatchFaceCategoryV2,
) : (AccountCreateOrder?) -> Unit {
    override fun invoke(order: AccountCreateOrder?) {
        // Only a non-null order changes fragment state, so the current-sync fields and orderNum
        // stay as they were when creation fails.
        if (order != null) {
            fragment.mCurSyncDialId = dialId
            fragment.mCurSyncPosition = position
            fragment.mCurSyncDevicePosition = 0
            fragment.mCurProgressButton = progressButton
            fragment.mCurItem = item
            fragment.orderNum = order.orderNum
            fragment.needPayDialog = true
            // The pay URL is built from the orderNum just stored and the fixed type "WatchFace".
            val url = OrderApi.buildPayUrl(fragment.orderNum, "WatchFace")
            val bundle = Bundle()
            // The extras use the keys mArg0 to mArg3: the URL, the number 2, and null for the last
            // two.
            bundle.putString("mArg0", url)
            bundle.putInt("mArg1", 2)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            fragment.startActivity(Intent(fragment.activity, GoogleWebViewActivity::class.java).putExtras(bundle))
        } else {
            ToastUtils.showLong(fragment.getString(R.string.fail_order))
        }
    }

}
