/*
 * Fetches the face catalogue from the server and shows it as a three-column grid, where each
 * category with faces becomes a full-width head followed by its faces. onInitBaseLayoutAfter
 * renders a loading state and then calls initData. initData posts the request, and both the
 * success and the error branch store the result in mWatchFaceList before handing over to
 * InitDataAction. findData rebuilds the adapter items from a list. Taps on a head go to
 * openCategory, and taps on a face go to openDetail.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import Logging.Logger
import RequestMode.ResponseCallback
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.bumptech.glide.Glide
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.OnlineWatchFaceV2
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getWatchFaceListBody
import com.telnevio.smartv3.ui.device.dialpay.WatchFaceDialPayActivity
import com.telnevio.smartv3.ui.device.dialpay.WatchFaceDialPayDetailActivity
import com.telnevio.smartv3.ui.login.LoginFlow
import com.telnevio.smartv3.view.ProgressButtonV2
import com.telnevio.smartv3.view.SquareImageView

/**
 * The store with paid faces: the server's catalogue by category, each face with its price, free,
 * member or synced label. A category's head opens it in full in [PayOnlineMoveFragment], a face
 * opens in [WatchFaceDialPayDetailActivity]; faces are bought and synced there.
 */
class PayOnlineWatchFaceFragment : BaseDSLRecyclerFragment() {
    val TAG = "PayOnlineWatchFaceFragment"

    /**
     * Null until the catalogue arrives, and null again after a failed request or a reply that
     * carries no data.
     */
    var mWatchFaceList: List<OnlineWatchFaceV2>? = null

    lateinit var emptyView: View

    override fun layoutId(): Int = R.layout.watchface_fragment_online

    override fun refreshLayoutId(): Int = 0

    override fun recyclerViewId(): Int = R.id.rv

    override fun init(savedInstanceState: Bundle?) {
        emptyView = mView.findViewById(R.id.tv_empty)
    }

    override fun initView() {
        super.initView()
        recyclerView.adapter = null
        // Three faces per row; heads take the whole row through itemSpanCount = -1 in findData.
        recyclerView.layoutManager = GridLayoutManager(mActivity, 3)
        recyclerView.adapter = dslAdapter
    }

    override fun onInitBaseLayoutAfter() {
        // Rendered before initData, so it stays in place until the reply is handled.
        renderAdapter(AdapterLoadingRenderer)
        initData()
    }

    fun initData() {
        NetWorkUtils.post(
            "/watchFace/list",
            getWatchFaceListBody(LoginFlow.appUser.identity),
            object : ResponseCallback<Response<List<OnlineWatchFaceV2>>> {
                override fun handleResponse(response: Response<List<OnlineWatchFaceV2>>?) {
                    // A null response or missing data leaves the list null, which is the same
                    // state the error branch sets, so InitDataAction gets one shape for both
                    // outcomes.
                    mWatchFaceList = response?.data
                    InitDataAction(this@PayOnlineWatchFaceFragment).invoke()
                }

                override fun handleError(error: String) {
                    Logger.d("$TAG catalogue failed: $error")
                    mWatchFaceList = null
                    InitDataAction(this@PayOnlineWatchFaceFragment).invoke()
                }
            }
        )
    }

    fun findData(list: List<OnlineWatchFaceV2>) {
        // Clearing first means a second call replaces the grid instead of adding to it. Example:
        // categories A (2 faces), B (none) and C (1 face) give head A, two faces, head C and one
        // face, five items in all, and B gets no head.
        dslAdapter.clearItems()
        for (category in list) {
            if (category.watchFaceList.isEmpty()) continue
            dslAdapter.dslItem(R.layout.watchface_item_group) {
                itemSpanCount = -1
                itemIsGroupHead = true
                // The head and its faces share the category's typeName as group key, so two
                // categories with the same name fall into one group.
                itemGroups = listOf(category.typeName)
                itemBindOverride = { holder, _, _, _ -> holder.tv(R.id.tv_name)?.text = category.typeName }
                itemClick = { openCategory(category) }
            }
            for (item in category.watchFaceList) {
                dslAdapter.dslItem(R.layout.item_dial_f3_v2) {
                    itemGroups = listOf(category.typeName)
                    // The item layout must contain both iv and pb, because each lookup is forced
                    // with !! and throws at bind time if the view is absent.
                    itemBindOverride = { holder, _, _, _ ->
                        Glide.with(requireContext()).load(item.previewUrl).into(holder.v<SquareImageView>(R.id.iv)!!)
                        PayOnlineMoveFragment.showPayState(holder.v<ProgressButtonV2>(R.id.pb)!!, item, false)
                    }
                    itemClick = { openDetail(item) }
                }
            }
        }
    }

    /** Opens the face [item] with the other faces of its category. */
    fun openDetail(item: WatchFaceCategoryV2) {
        // Only the preview address and the face id are passed, under the extras mArg0 and mArg1.
        startActivity(
            Intent(mActivity, WatchFaceDialPayDetailActivity::class.java)
                .putExtra("mArg0", item.previewUrl)
                .putExtra("mArg1", item.id)
        )
    }

    fun openCategory(category: OnlineWatchFaceV2) {
        // Only a WatchFaceDialPayActivity host can open the category; any other host just shows
        // the category name in a long toast.
        val activity = mActivity
        if (activity is WatchFaceDialPayActivity) {
            activity.openCategory(category.typeName, category.typeId)
        } else {
            ToastUtils.showLong(category.typeName)
        }
    }
}
