/*
 * init registers the BLE callback, asks the watch for its face ids and posts the catalogue
 * request. The request ends in initData whether it succeeds or fails; initData finds face mArg1
 * and its category and builds the grid. showState then recomputes the main button and redraws the
 * grid whenever the watch's ids arrive or an order is read again. onButtonClick either hands an
 * unlocked face to DetailSyncDialStyleListener, directly or through DialPickerPopup, or creates an
 * order and opens its payment page. Sync state lives in mCurSyncDialId, mCurSyncStatus and
 * mDevicePosition, which the stream callback reads to update progressButton.
 */
package com.telnevio.smartv3.ui.device.dialpay

import Logging.Logger
import RequestMode.ResponseCallback
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.io.Location
import com.bumptech.glide.Glide
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.biz.OrderApi
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.model.OnlineWatchFaceV2
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getWatchFaceListBody
import com.telnevio.smartv3.ui.device.dial.DialPickerPopup
import com.telnevio.smartv3.ui.device.dialpay.fragment.PayOnlineMoveFragment
import com.telnevio.smartv3.ui.login.LoginFlow
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.view.ProgressButtonV2
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import java.io.File

/**
 * One face of the paid store (mArg0 its preview, mArg1 its id) with the other faces of its
 * category below; tapping one of those shows it instead. The button syncs an unlocked face to the
 * watch as a stream, or buys a locked one through its payment page; back here, only an order the
 * server reports paid unlocks it.
 */
class WatchFaceDialPayDetailActivity : BaseActivity() {
    val TAG = "WatchFaceDialPayDetailActivity"

    var mList: List<WatchFaceCategoryV2> = emptyList()
    var mItem: WatchFaceCategoryV2? = null
    /**
     * Index of the face in mList, or 0 when the face is missing.
     */
    var mItemPosition = 0
    /**
     * typeId of the category found for mArg1, or 0 when no category matched.
     */
    var mDialType = 0
    var mDialIds: MutableList<Int> = mutableListOf()

    val binUrl: String get() = mItem?.binUrl ?: ""
    /**
     * Falls back to the preview passed as mArg0 while the face is unknown, for example after a
     * failed catalogue request.
     */
    val previewUrl: String get() = mItem?.previewUrl ?: mArg0 ?: ""

    var mCurSyncDialId = -1
    var mCurSyncStatus = SyncStatus.IDLE
    var dialPickerPopup: DialPickerPopup? = null
    /**
     * Order of the payment page opened last; needPayDialog tells onResume to read it again once.
     */
    var orderNum = ""
    var needPayDialog = false

    lateinit var progressButton: ProgressButtonV2
    lateinit var recyclerView: RecyclerView

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWatchFaceId(item: BleWatchFaceId) {
            // Replaces the ids with the watch's list, then recomputes the button and the grid.
            mDialIds = item.mIdList.toMutableList()
            showState()
        }

        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, key: BleKey) {
            // Only WATCH_FACE streams count, and only while SYNCING, so events after a failure are
            // dropped.
            if (key != BleKey.WATCH_FACE || !isSync()) return
            if (!status) {
                onSyncFailed(errorCode)
            } else if (completed >= total) {
                mCurSyncStatus = SyncStatus.IDLE
                // The face takes the place of the id at the slot it was sent to. With ids [11, 12,
                // 13], slot 1 and face 40 give [11, 40, 13]. With slot 5 the slot is out of range,
                // so 40 is appended to give [11, 12, 13, 40].
                if (mDevicePosition in mDialIds.indices) {
                    mDialIds[mDevicePosition] = mCurSyncDialId
                } else if (!mDialIds.contains(mCurSyncDialId)) {
                    mDialIds.add(mCurSyncDialId)
                }
                progressButton.setLabel(R.string.synced, true)
            } else if (total > 0) {
                // Long arithmetic keeps completed * 100 from overflowing Int; a total of 0 has
                // already been taken as finished above.
                progressButton.progress = (completed * 100L / total).toInt()
            }
        }
    }

    override fun layoutId(): Int = R.layout.watchface_activity_pay_detail

    override fun init(savedInstanceState: Bundle?) {
        // progressButton and recyclerView are bound just below, and the callbacks and showState
        // use them, so they must be set before any reply arrives.
        BleConnector.addHandleCallback(mBleHandleCallback)
        progressButton = findViewById(R.id.pb)
        recyclerView = findViewById(R.id.rv)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        progressButton.setOnClickListener { onButtonClick() }
        BleCommandHelper.runIfConnected(false) { it.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ) }
        NetWorkUtils.post(
            "/watchFace/list",
            getWatchFaceListBody(LoginFlow.appUser.identity),
            object : ResponseCallback<Response<List<OnlineWatchFaceV2>>> {
                override fun handleResponse(response: Response<List<OnlineWatchFaceV2>>?) {
                    // Picks the first category that contains face mArg1. If none does, mList stays
                    // empty and initData shows only the mArg0 preview with an empty title.
                    val category = response?.data?.firstOrNull { c -> c.watchFaceList.any { it.id == mArg1 } }
                    mDialType = category?.typeId ?: 0
                    mList = category?.watchFaceList ?: emptyList()
                    initData()
                }

                override fun handleError(error: String) {
                    Logger.d("$TAG catalogue failed: $error")
                    // A failed request still calls initData, so the page shows at least the
                    // preview.
                    initData()
                }
            }
        )
    }

    /** Shows the face mArg1 (preview mArg0) and the faces of its category. */
    fun initData() {
        // indexOfFirst gives -1 for a missing face, which becomes 0.
        mItemPosition = mList.indexOfFirst { it.id == mArg1 }.coerceAtLeast(0)
        mItem = mList.firstOrNull { it.id == mArg1 }
        findViewById<TextView>(R.id.abh_title_center).text = mItem?.let { formatPrice(it.amount) } ?: ""
        Glide.with(this).load(previewUrl).into(findViewById<ImageView>(R.id.iv))
        recyclerView.adapter = DialListAdapter(this, this, mList)
        showState()
    }

    fun showState() {
        val item = mItem ?: return
        // During a sync the label is left alone so the progress stays visible; the grid is redrawn
        // in every case.
        if (!isSync()) PayOnlineMoveFragment.showPayState(progressButton, item, mDialIds.contains(item.id))
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun isSync(): Boolean = mCurSyncStatus == SyncStatus.SYNCING

    /**
     * Same rule as PayOnlineMoveFragment.isUnlocked: the face is free, free for a limited time, or
     * paid according to isPayed.
     */
    fun isUnlocked(item: WatchFaceCategoryV2): Boolean =
        item.amount == 0F || item.limitFreeFlag || isPayed(item.payStatus)

    fun onButtonClick() {
        val item = mItem ?: return
        // The checks run in order: a running sync, a face already on the watch, an unlocked face,
        // a member-only face, a missing login, then a new order.
        if (isSync()) {
            ToastUtils.showLong(R.string.syncing_remind)
        } else if (mDialIds.contains(item.id)) {
            ToastUtils.showLong(R.string.dial_sync_done)
        } else if (isUnlocked(item)) {
            BleCommandHelper.runIfConnected {
                disableOrientation()
                // Watches with several slots let the user pick one in DialPickerPopup; other
                // watches go straight to the listener with 0.
                if (ProductManager.isMultiDialSupported()) {
                    dialPickerPopup = DialPickerPopup(this, mDialIds, 0, DetailSyncDialStyleListener(this))
                    dialPickerPopup?.showAtBottom(recyclerView)
                } else {
                    DetailSyncDialStyleListener(this).onStyleChanged(0)
                }
            }
        } else if (item.memberAttr == "1") {
            ToastUtils.showLong(R.string.dial_vip_exclusive)
        } else if (LoginFlow.appUser.identity.isEmpty()) {
            ToastUtils.showLong(R.string.fail_order)
        } else {
            // A null order means creation failed. Otherwise the order number is kept and
            // needPayDialog is set before the payment page opens, so onResume checks the order on
            // return.
            OrderApi.createWatchFaceOrder(item.id) { order ->
                if (order == null) {
                    ToastUtils.showLong(R.string.fail_order)
                } else {
                    orderNum = order.orderNum
                    needPayDialog = true
                    startActivity(
                        android.content.Intent(this, GoogleWebViewActivity::class.java)
                            .putExtra("mArg0", OrderApi.buildPayUrl(orderNum, "WatchFace"))
                            .putExtra("mArg1", 2)
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request, so later resumes do not read the same order
        // again.
        if (needPayDialog && orderNum.isNotEmpty()) {
            needPayDialog = false
            OrderApi.checkOrder(orderNum) { order ->
                if (order == null || !isPayed(order.payStatus)) ToastUtils.showLong(R.string.dial_not_paid)
                // showState runs whether or not the order is paid.
                showState()
            }
        }
    }

    fun syncDial(
        dialId: Int,
        itemPosition: Int,
        devicePosition: Int,
        button: ProgressButtonV2,
        binUrl: String,
        previewUrl: String,
        dialType: Int
    ) {
        // Does nothing when there is no face or the face is locked, whatever the caller.
        val item = mItem ?: return
        if (!isUnlocked(item)) return
        Logger.d("$TAG syncDial $dialId (type $dialType) -> slot $devicePosition")
        // Set before any I/O so further taps are refused and the stream callback accepts this
        // face's events.
        mCurSyncDialId = dialId
        mCurSyncStatus = SyncStatus.SYNCING
        mDevicePosition = devicePosition
        button.setLabel(R.string.syncing)
        val dir = File(AppStorage.getDir(Location.INTERNAL), "watchface").apply { mkdirs() }
        val dialFile = File(dir, "$dialId.bin")
        val infoFile = File(dir, "$dialId.txt")
        // A cached non-empty .bin is streamed at once. Otherwise the download goes to
        // DialSyncCallback, which receives the .bin, the .txt beside it, the slot, the preview and
        // the button.
        if (FileUtils.getLength(dialFile) > 0) {
            sendDial(dialFile)
        } else {
            NetWorkUtils.download(
                binUrl, dir.path, dialFile.name,
                DialSyncCallback(binUrl, dialFile, devicePosition, dialId, infoFile, previewUrl, button, this)
            )
        }
    }

    /**
     * Slot on the watch for the current sync; it is passed to sendStream and used again when the
     * stream completes, and stays 0 unless syncDial sets another.
     */
    private var mDevicePosition = 0

    fun sendDial(file: File) {
        // If the stream cannot start, the sync fails at once with -1.
        if (!BleConnector.sendStream(BleKey.WATCH_FACE, file, mDevicePosition)) onSyncFailed(-1)
    }

    fun onSyncFailed(errorCode: Int) {
        // FAILED makes isSync false, so the button works again and later stream events are
        // ignored.
        mCurSyncStatus = SyncStatus.FAILED
        progressButton.setLabel(R.string.sync_failed)
        ToastUtils.showLong(DialFailureMessages.getSyncFailureMessage(errorCode))
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // Closes a popup that is still open when the activity is destroyed.
        dialPickerPopup?.dismiss()
        super.onDestroy()
    }
}
