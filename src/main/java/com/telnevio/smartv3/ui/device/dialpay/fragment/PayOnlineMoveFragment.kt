/*
 * init registers the BLE callback. Once the base layout is ready, the fragment shows a loading
 * state, asks the watch for its face ids and posts the catalogue request, whose reply, success or
 * error, ends in render. render rebuilds one grid item per face of the category whose typeId
 * equals mArg1, and each item's button goes to onButtonClick. Unlocked faces go to
 * BleConnectorCallback inside runIfConnected; the others go to OrderApi with OrderCreatedCallback.
 * syncDial fills the mCurSync fields, which the stream callback reads to send progress and
 * completion to one button, and showPayState in the companion decides every label that is not a
 * sync label, for the detail activity too.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import Logging.Logger
import RequestMode.ResponseCallback
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.io.Location
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.bumptech.glide.Glide
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.biz.OrderApi
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.model.OnlineWatchFaceV2
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getWatchFaceListBody
import com.telnevio.smartv3.ui.device.dial.DialPickerPopup
import com.telnevio.smartv3.ui.device.dialpay.formatPrice
import com.telnevio.smartv3.ui.device.dialpay.isPayed
import com.telnevio.smartv3.ui.login.LoginFlow
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.view.ProgressButtonV2
import com.telnevio.smartv3.view.SquareImageView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import java.io.File

/**
 * All faces of one category of the paid store (mArg0 its name, mArg1 its id). A free face, one
 * free for a limited time, or one the user has paid for syncs to the watch as a stream. Any other
 * face is bought first: an order is made and its payment page opened; back here, the order is
 * read again and only a paid one unlocks the face.
 */
class PayOnlineMoveFragment : BaseDSLRecyclerFragment() {
    val TAG = "PayOnlineMoveFragment"

    /**
     * The category with typeId mArg1 from the last catalogue reply; null when none matched or no
     * reply has succeeded.
     */
    var mCategory: OnlineWatchFaceV2? = null

    var mDialIds: MutableList<Int> = mutableListOf()

    var dialPickerPopup: DialPickerPopup? = null

    var mCurSyncDialId = -1
    var mCurSyncPosition = -1
    /**
     * Slot on the watch that the current face is streamed to; it stays 0 unless syncDial is given
     * another.
     */
    var mCurSyncDevicePosition = 0
    var mCurSyncStatus = SyncStatus.IDLE
    var mCurProgressButton: ProgressButtonV2? = null
    /**
     * The face being synced; onResume uses it with mCurProgressButton to restore a pay label.
     */
    var mCurItem: WatchFaceCategoryV2? = null

    /** The order being paid, and whether it is read back when the user returns. */
    var orderNum = ""
    var needPayDialog = false

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWatchFaceId(item: BleWatchFaceId) {
            // The watch's id list replaces the local one and every item is bound again, which
            // marks the faces on the watch as synced.
            mDialIds = item.mIdList.toMutableList()
            dslAdapter.notifyDataChanged()
        }

        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, key: BleKey) {
            if (key != BleKey.WATCH_FACE || !isSync()) return
            val button = mCurProgressButton
            if (!status) {
                onSyncFailed(errorCode)
            } else if (completed >= total) {
                mCurSyncStatus = SyncStatus.IDLE
                // The synced face takes the place of the id at its slot. With ids [5, 6], slot 1
                // and face 9 give [5, 9]; with slot 3 the slot is out of range and 9 is appended,
                // giving [5, 6, 9].
                if (mCurSyncDevicePosition in mDialIds.indices) {
                    mDialIds[mCurSyncDevicePosition] = mCurSyncDialId
                } else if (!mDialIds.contains(mCurSyncDialId)) {
                    mDialIds.add(mCurSyncDialId)
                }
                button?.setLabel(R.string.synced, true)
            } else if (total > 0) {
                // A total of 0 has already been taken as finished above; Long keeps completed *
                // 100 from overflowing Int.
                button?.progress = (completed * 100L / total).toInt()
            }
        }

        override fun onSessionStateChange(connected: Boolean) {
            // Losing the link mid-stream fails the sync with -1.
            if (!connected && isSync()) onSyncFailed(-1)
        }
    }

    override fun layoutId(): Int = R.layout.watchface_fragment_online

    override fun refreshLayoutId(): Int = 0

    override fun recyclerViewId(): Int = R.id.rv

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        recyclerView.adapter = null
        recyclerView.layoutManager = GridLayoutManager(mActivity, 3)
        recyclerView.adapter = dslAdapter
    }

    override fun onInitBaseLayoutAfter() {
        // The loading state stays until render replaces it with the faces or the empty view.
        renderAdapter(AdapterLoadingRenderer)
        // The watch's reply arrives in onReadWatchFaceId.
        BleCommandHelper.runIfConnected(false) { it.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ) }
        initData()
    }

    /** Reads the catalogue (with the user's pay states) and shows this category. */
    fun initData() {
        NetWorkUtils.post(
            "/watchFace/list",
            getWatchFaceListBody(LoginFlow.appUser.identity),
            object : ResponseCallback<Response<List<OnlineWatchFaceV2>>> {
                override fun handleResponse(response: Response<List<OnlineWatchFaceV2>>?) {
                    // Selects the category by typeId; if none matches, mCategory is null and
                    // render shows the empty view.
                    mCategory = response?.data?.firstOrNull { it.typeId == mArg1 }
                    render()
                }

                override fun handleError(error: String) {
                    Logger.d("$TAG catalogue failed: $error")
                    // render also runs on error, with whatever mCategory already holds, so the
                    // loading state does not stay on screen.
                    render()
                }
            }
        )
    }

    fun render() {
        // Visible when there is no category or when the category has no faces.
        mView.findViewById<View>(R.id.tv_empty).visibility =
            if (mCategory?.watchFaceList.isNullOrEmpty()) View.VISIBLE else View.GONE
        renderAdapter {
            setAdapterStatus(0)
            // Items are cleared first so a reload after payment does not add them twice.
            clearItems()
            // position is the face's index in the category list and is passed on to onButtonClick.
            mCategory?.watchFaceList?.forEachIndexed { position, item ->
                dslItem(R.layout.item_dial_f3_v2) {
                    // Runs on every bind of a possibly recycled view, so each binding sets the
                    // image, the label and the click listener again.
                    itemBindOverride = { holder, _, _, _ ->
                        Glide.with(requireContext()).load(item.previewUrl).into(holder.v<SquareImageView>(R.id.iv)!!)
                        val button = holder.v<ProgressButtonV2>(R.id.pb)!!
                        if (item.id == mCurSyncDialId && isSync()) {
                            // The syncing face's button becomes the progress target, and its label
                            // is left as it is.
                            mCurProgressButton = button
                        } else {
                            // Any other face first drops the target if it has been given this
                            // recycled button, so progress does not land on the wrong face.
                            if (mCurProgressButton === button) mCurProgressButton = null
                            showPayState(button, item, mDialIds.contains(item.id))
                        }
                        button.setOnClickListener { onButtonClick(item, position, button) }
                    }
                }
            }
        }
    }

    fun isSync(): Boolean = mCurSyncStatus == SyncStatus.SYNCING

    /** Whether [item] may be synced without buying it. */
    fun isUnlocked(item: WatchFaceCategoryV2): Boolean =
        item.amount == 0F || item.limitFreeFlag || isPayed(item.payStatus)

    fun onButtonClick(item: WatchFaceCategoryV2, position: Int, button: ProgressButtonV2) {
        // The checks run in order: a running sync, a face already on the watch, an unlocked face,
        // a member-only face, a missing login, then a new order.
        if (isSync()) {
            ToastUtils.showLong(R.string.syncing_remind)
        } else if (mDialIds.contains(item.id)) {
            ToastUtils.showLong(R.string.dial_sync_done)
        } else if (isUnlocked(item)) {
            // The callback receives this fragment, the face id, the position, the button and the
            // face, and runs only when the watch is connected.
            BleCommandHelper.runIfConnected(block = BleConnectorCallback(this, item.id, position, button, item))
        } else if (item.memberAttr == "1") {
            ToastUtils.showLong(R.string.dial_vip_exclusive)
        } else if (LoginFlow.appUser.identity.isEmpty()) {
            ToastUtils.showLong(R.string.fail_order)
        } else {
            // The order is created for the face id, and OrderCreatedCallback receives the same
            // values as the connect callback.
            OrderApi.createWatchFaceOrder(item.id, OrderCreatedCallback(this, item.id, position, button, item))
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the payment page: only an order the server reports paid unlocks the face.
        if (needPayDialog && orderNum.isNotEmpty()) {
            // Cleared before the request so later resumes do not query the same order again.
            needPayDialog = false
            OrderApi.checkOrder(orderNum) { order ->
                if (order != null && isPayed(order.payStatus)) {
                    // A paid order reloads the catalogue, so the face's new payStatus reaches
                    // isUnlocked and its label.
                    initData()
                } else {
                    ToastUtils.showLong(R.string.dial_not_paid)
                    // Otherwise the pay label is restored on the current button, but only when
                    // both the button and mCurItem are set.
                    mCurProgressButton?.let { button -> mCurItem?.let { showPayState(button, it, false) } }
                }
            }
        }
    }

    /**
     * Creates the folder if needed on every call; it is the same watchface folder DialActivity and
     * the detail activity use.
     */
    fun dialDir(): File = File(AppStorage.getDir(Location.INTERNAL), "watchface").apply { mkdirs() }

    fun syncDial(dialId: Int, position: Int, devicePosition: Int, progressButton: ProgressButtonV2, item: WatchFaceCategoryV2) {
        // A locked face is never sent, whatever called this.
        if (!isUnlocked(item)) return
        // Set before any I/O so further taps are refused and the stream callback sends events to
        // this button.
        mCurSyncDialId = dialId
        mCurSyncPosition = position
        mCurSyncDevicePosition = devicePosition
        mCurProgressButton = progressButton
        mCurItem = item
        mCurSyncStatus = SyncStatus.SYNCING
        progressButton.updateState(R.string.syncing)
        val file = File(dialDir(), "$dialId.bin")
        // A cached non-empty file is streamed at once; otherwise DialSyncCallback receives the
        // download.
        if (FileUtils.getLength(file) > 0) {
            sendDial()
        } else {
            NetWorkUtils.download(item.binUrl, dialDir().path, file.name, DialSyncCallback(item, file, progressButton, this))
        }
    }

    fun sendDial() {
        // The path is built from mCurSyncDialId, so syncDial must set it before this runs.
        val file = File(dialDir(), "$mCurSyncDialId.bin")
        if (!BleConnector.sendStream(BleKey.WATCH_FACE, file, mCurSyncDevicePosition)) onSyncFailed(-1)
    }

    fun onSyncFailed(errorCode: Int) {
        Logger.d("$TAG sync of $mCurSyncDialId failed: $errorCode")
        // FAILED makes isSync false, so the face can be tapped again and later stream events are
        // dropped.
        mCurSyncStatus = SyncStatus.FAILED
        mCurProgressButton?.updateState(R.string.sync_failed)
        ToastUtils.showLong(DialFailureMessages.getSyncFailureMessage(errorCode))
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        dialPickerPopup?.dismiss()
        super.onDestroy()
    }

    companion object {
        /** The label of a face: free, limited-time free, member only, price, or sync once paid. */
        fun showPayState(button: ProgressButtonV2, item: WatchFaceCategoryV2, synced: Boolean) {
            // Clears any icon a recycled button still carries before a branch sets its own.
            button.setDrawablesLift(0)
            // The branches are ranked: a zero price wins over the limited-time flag, and a
            // member-only face that has been paid falls through to the plain sync label.
            if (item.amount == 0F) {
                button.setLabel(R.string.free_order_amount, style = 1, textColorId = R.color.order_text_orange)
            } else if (item.limitFreeFlag) {
                button.setDrawablesLift(R.drawable.limited_time_icon)
                button.setLabel(R.string.free_order_amount, style = 1, textColorId = R.color.order_text_orange)
            } else if (item.memberAttr == "1" && !isPayed(item.payStatus)) {
                button.setDrawablesLift(R.drawable.memberattr_vip_icon)
                button.setLabel(R.string.dial_vip_exclusive, style = 1, textColorId = R.color.member_exclusive_tv_color)
            } else if (isPayed(item.payStatus)) {
                button.setLabel(R.string.sync)
            } else {
                // Only an unpaid, priced face that is not member-only shows its price from
                // formatPrice.
                button.setLabelText(formatPrice(item.amount), false, textColorId = R.color.order_text_orange)
            }
            // Being on the watch overrides every label above, so a paid face on the watch shows
            // synced, not sync.
            if (synced) button.setLabel(R.string.synced, true)
        }
    }
}
