/*
 * Runs one face sync at a time, with its state kept in fields. syncDial records the face, grid
 * position, watch slot and button, sets SYNCING, and then either streams a cached file at once or
 * downloads it first. Progress, completion and failure come back through mBleHandleCallback, which
 * acts only on WATCH_FACE streams while isSync() is true; completion and onSyncFailed both leave
 * SYNCING. mDialIds mirrors the watch's slots: it is filled from the WATCHFACE_ID read sent on
 * start and patched after each successful sync. Both outcomes of the catalogue request go to
 * OnlineWatchFaceFragmentInitData1_1.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment

import Logging.Logger
import RequestMode.ResponseCallback
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.io.Location
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.model.OnlineWatchFaceV2
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getWatchFaceListBody
import com.telnevio.smartv3.ui.device.dial.DialPickerPopup
import com.telnevio.smartv3.ui.login.LoginFlow
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.view.ProgressButton
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import java.io.File

/**
 * The online watch-face store: the server's catalogue by category (a group head opens the whole
 * category in DialActivity), each face with a sync button. A sync downloads the face's file once,
 * then streams it to the watch (WATCH_FACE, into the slot chosen in the picker when the watch
 * holds several faces), with the progress on the button. The faces on the watch come from its
 * WATCHFACE_ID list.
 */
class OnlineWatchFaceFragment : BaseDSLRecyclerFragment() {
    val TAG = "OnlineWatchFaceFragment"

    /**
     * Null until the catalogue arrives, and null again after a failed request or a reply without
     * data.
     */
    var mWatchFaceList: List<OnlineWatchFaceV2>? = null

    lateinit var emptyView: View

    /** The ids of the faces on the watch, one per slot. */
    var mDialIds: MutableList<Int> = mutableListOf()

    /**
     * Dismissed in onDestroy, so the picker does not outlive the fragment.
     */
    var dialPickerPopup: DialPickerPopup? = null

    /**
     * Describes the single sync in flight; -1 means no face has been picked yet. syncDial
     * overwrites all of these fields on every call.
     */
    var mCurSyncDialId = -1
    var mCurSyncStatus = SyncStatus.IDLE
    var mCurSyncPosition = -1
    /**
     * An index into the watch's slots: sendStream writes to it, and on success the mDialIds entry
     * at this index is replaced.
     */
    var mCurSyncDevicePosition = 0
    /**
     * The button that receives progress; syncStatusChange can point it at another button.
     */
    var mCurProgressButton: ProgressButton? = null
    var mCurItem: WatchFaceCategoryV2? = null

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWatchFaceId(item: BleWatchFaceId) {
            // The watch's list replaces the local one, and every item is rebound against it.
            mDialIds = item.mIdList.toMutableList()
            dslAdapter.notifyDataChanged()
        }

        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, key: BleKey) {
            // Streams under other keys are dropped, and so are events that arrive after a sync has
            // failed or finished.
            if (key != BleKey.WATCH_FACE || !isSync()) return
            val button = mCurProgressButton
            if (!status) {
                onSyncFailed(errorCode)
            } else if (completed >= total) {
                Logger.d("$TAG dial $mCurSyncDialId synced")
                mCurSyncStatus = SyncStatus.IDLE
                // Example: with mDialIds [10, 11, 12], slot 1 and face 50, the list becomes [10,
                // 50, 12]. With slot 5, which is out of range, 50 is appended unless it is already
                // listed.
                if (mCurSyncDevicePosition in mDialIds.indices) {
                    mDialIds[mCurSyncDevicePosition] = mCurSyncDialId
                } else if (!mDialIds.contains(mCurSyncDialId)) {
                    mDialIds.add(mCurSyncDialId)
                }
                button?.complete(R.string.synced, true)
            } else if (total > 0) {
                // Long arithmetic keeps completed * 100 from overflowing Int on large files;
                // 300000 of 1200000 gives 25.
                button?.progress = (completed * 100L / total).toInt()
            }
        }

        override fun onSessionStateChange(connected: Boolean) {
            // A lost connection in the middle of a transfer is reported as failure code -1.
            if (!connected && isSync()) onSyncFailed(-1)
        }
    }

    override fun layoutId(): Int = R.layout.watchface_fragment_online

    override fun refreshLayoutId(): Int = 0

    override fun recyclerViewId(): Int = R.id.rv

    override fun init(savedInstanceState: Bundle?) {
        emptyView = mView.findViewById(R.id.tv_empty)
        // Paired with removeHandleCallback in onDestroy.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        // Faces in rows of three; the group heads span the row.
        recyclerView.adapter = null
        recyclerView.layoutManager = GridLayoutManager(mActivity, 3)
        recyclerView.adapter = dslAdapter
    }

    override fun onInitBaseLayoutAfter() {
        renderAdapter(OnlineWatchFaceFragmentOnInitBaseLayoutAfter2)
        // Asks the watch for its face ids only when connected; the reply arrives in
        // onReadWatchFaceId.
        BleCommandHelper.runIfConnected(false) { it.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ) }
        initData()
    }

    /** Asks the server for the catalogue, then renders it. */
    fun initData() {
        NetWorkUtils.post(
            "/watchFace/list",
            getWatchFaceListBody(LoginFlow.appUser.identity),
            object : ResponseCallback<Response<List<OnlineWatchFaceV2>>> {
                override fun handleResponse(response: Response<List<OnlineWatchFaceV2>>?) {
                    // A null response or missing data leaves the list null, matching the error
                    // branch.
                    mWatchFaceList = response?.data
                    OnlineWatchFaceFragmentInitData1_1(this@OnlineWatchFaceFragment).invoke()
                }

                override fun handleError(error: String) {
                    Logger.d("$TAG catalogue failed: $error")
                    mWatchFaceList = null
                    OnlineWatchFaceFragmentInitData1_1(this@OnlineWatchFaceFragment).invoke()
                }
            }
        )
    }

    /** One group head per category, then its faces. */
    fun findData(list: List<OnlineWatchFaceV2>) {
        // Cleared first so the grid is replaced; categories without faces get no head.
        dslAdapter.clearItems()
        for (category in list) {
            if (category.watchFaceList.isEmpty()) continue
            dslAdapter.dslItem(R.layout.watchface_item_group) {
                WatchFaceGroupInit(category, this@OnlineWatchFaceFragment).invoke(this)
                // Set after WatchFaceGroupInit runs, so the head spans the row whatever that init
                // sets.
                itemSpanCount = -1
            }
            for (item in category.watchFaceList) {
                dslAdapter.dslItem(R.layout.watchface_item_dial) {
                    OnlineWatchFaceFragmentFindData2(category, item, this@OnlineWatchFaceFragment).invoke(this)
                }
            }
        }
    }

    fun isSync(): Boolean = mCurSyncStatus == SyncStatus.SYNCING

    /** Shows [status] of the face being synced on its button. */
    fun syncStatusChange(button: ProgressButton, status: SyncStatus) {
        // Pointing the field here sends later stream progress to this button.
        mCurProgressButton = button
        when (status) {
            SyncStatus.SYNCING -> button.setText(R.string.syncing)
            SyncStatus.FAILED -> button.complete(R.string.sync_failed, false)
            SyncStatus.IDLE -> button.complete(R.string.synced, true)
        }
    }

    /** The face's file and the file that keeps its preview's address. */
    fun dialDir(): File = File(AppStorage.getDir(Location.INTERNAL), "watchface").apply { mkdirs() }

    fun syncDial(
        dialId: Int,
        itemPosition: Int,
        devicePosition: Int,
        progressButton: ProgressButton,
        item: WatchFaceCategoryV2,
        typeId: Int
    ) {
        Logger.d("$TAG syncDial $dialId (type $typeId) -> slot $devicePosition")
        // The state is set before any download or stream starts, so callbacks from the first
        // packet on see this sync.
        mCurSyncDialId = dialId
        mCurSyncPosition = itemPosition
        mCurSyncDevicePosition = devicePosition
        mCurProgressButton = progressButton
        mCurItem = item
        mCurSyncStatus = SyncStatus.SYNCING
        progressButton.setText(R.string.syncing)
        // Files are named by face id, so a face downloaded once is reused by later syncs.
        val binFile = File(dialDir(), "$dialId.bin")
        val previewFile = File(dialDir(), "$dialId.txt")
        // A length above zero means a cached file exists; a missing or empty file goes to
        // download.
        if (FileUtils.getLength(binFile) > 0) {
            sendDial()
            return
        }
        // What follows the download is left to DialSyncCallback, which gets the face, both files,
        // the button and this fragment.
        NetWorkUtils.download(
            item.binUrl, dialDir().path, binFile.name,
            DialSyncCallback(item, binFile, dialId, previewFile, progressButton, this)
        )
    }

    /** Streams the downloaded file of the face being synced to the watch. */
    fun sendDial() {
        val file = File(dialDir(), "$mCurSyncDialId.bin")
        // If the connector refuses to start the stream, the sync fails at once with code -1, the
        // same code used for a lost connection.
        if (!BleConnector.sendStream(BleKey.WATCH_FACE, file, mCurSyncDevicePosition)) onSyncFailed(-1)
    }

    fun onSyncFailed(errorCode: Int) {
        Logger.d("$TAG sync of $mCurSyncDialId failed: $errorCode")
        // Leaving SYNCING makes isSync() false, so any further WATCH_FACE progress for this
        // transfer is ignored.
        mCurSyncStatus = SyncStatus.FAILED
        mCurProgressButton?.complete(R.string.sync_failed, false)
        ToastUtils.showLong(DialFailureMessages.getSyncFailureMessage(errorCode))
    }

    override fun onDestroy() {
        // Unregistering first keeps watch events from reaching a destroyed fragment.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        dialPickerPopup?.dismiss()
        super.onDestroy()
    }
}
