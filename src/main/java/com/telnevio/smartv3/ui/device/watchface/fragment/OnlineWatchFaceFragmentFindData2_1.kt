/*
 * Binds one watch face row, which has a new badge, a sync ProgressButton and a preview image. The
 * button's state comes from the fragment's shared mCurSyncDialId, mCurSyncStatus,
 * mCurProgressButton and mDialIds. A click is refused while a sync runs or when the dial is
 * already synced. Otherwise it passes DialBleConnectedHandler to BleCommandHelper.runIfConnected.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import android.view.View
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.model.OnlineWatchFaceV2
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.view.ProgressButton
import com.telnevio.smartv3.view.SquareImageView

internal class OnlineWatchFaceFragmentFindData2_1(
    private val item: WatchFaceCategoryV2,
    private val fragment: OnlineWatchFaceFragment,
    private val category: OnlineWatchFaceV2,
) : Function4<DslViewHolder, Int, DslAdapterItem, List<Any>, Unit> {
    override fun invoke(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        val id = item.id
        val llNew = itemHolder.v<View>(R.id.item_dial_new_ll)
        // The badge shows only when the face is flagged new and ProjectManager.isDebugLogOn is
        // true; otherwise it is GONE.
        llNew?.setVisibility(
            if ((if (item.newFlag) ProjectManager.isDebugLogOn else false)) {
                View.VISIBLE
            } else {
                View.GONE
            },
        )

        val button = itemHolder.v<ProgressButton>(R.id.pb)!!
        // If this dial is syncing and payloads is not empty, the button reset, the click listener
        // and the image reload are all skipped.
        if (fragment.mCurSyncDialId == id && payloads.isNotEmpty()) {
            // Partial refresh: only the sync state of the current dial changes
            fragment.syncStatusChange(button, fragment.mCurSyncStatus)
            return
        } else {
            // On a full bind the button is reset first, because a recycled holder may still carry
            // another dial's text and state.
            button.reset(R.string.sync)
            // Clears the fragment's link to this button when the holder is reused; the current
            // dial's state is reapplied just below.
            if (fragment.mCurProgressButton === button) fragment.mCurProgressButton = null
            // Precedence: the dial being synced shows its live status, then dials in mDialIds show
            // Synced, and otherwise the reset Sync label stays.
            if (fragment.mCurSyncDialId == id) {
                fragment.syncStatusChange(button, fragment.mCurSyncStatus)
            } else if (fragment.mDialIds.contains(id)) {
                button.complete(R.string.synced, true)
            }

            button.setOnClickListener {
                onButtonClick(fragment, id, category, itemPosition, button, item, it)
            }
        }
        // The preview loads only on full binds, because partial refreshes return before this line.
        Glide.with(fragment.requireContext())
            .load(item.previewUrl)
            .into(itemHolder.v<SquareImageView>(R.id.iv)!!)
    }

    private fun onButtonClick(
        fragment: OnlineWatchFaceFragment,
        id: Int,
        category: OnlineWatchFaceV2,
        itemPosition: Int,
        progressButton: ProgressButton,
        item: WatchFaceCategoryV2,
        view: View,
    ) {
        // Rejects a click while any sync runs, and also a click on a dial already in mDialIds.
        if (fragment.isSync()) {
            ToastUtils.showLong(R.string.syncing_remind)
        } else {
            if (fragment.mDialIds.contains(id)) {
                ToastUtils.showLong(R.string.dial_sync_done)
            } else {
                BleCommandHelper.runIfConnected(
                    block = DialBleConnectedHandler(
                        fragment,
                        category,
                        id,
                        itemPosition,
                        progressButton,
                        item,
                    ),
                )
            }
        }
    }
}
