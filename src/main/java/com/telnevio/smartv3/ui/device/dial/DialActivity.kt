/*
 * Loads the category's faces from SpStore in init, registers a BLE callback, then in initView
 * builds a three-column grid and asks the watch which faces it holds. A tap goes to onSyncClick,
 * which starts syncDial only when no sync is running, the face is not yet on the watch and the
 * watch is connected. syncDial fills the shared sync fields (face id, status, button) before any
 * download or stream. The BLE callback reads those fields to send progress, completion and failure
 * to that one row. The callback is removed again in onDestroy.
 */
package com.telnevio.smartv3.ui.device.dial

import Logging.Logger
import RequestMode.RequestCallback
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.io.Location
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper
import com.telnevio.smartv3.biz.DialDownloader
import com.telnevio.smartv3.initializer.AppStorage
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.view.ProgressButton
import com.telnevio.smartv3.view.SquareImageView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import java.io.File

/**
 * The watch faces of one category (mArg0 its name, mArg1 its type), from the WATCHFACE_LIST_ that
 * the opener stored. Sync downloads a face's file once, then streams it to the watch
 * (WATCH_FACE) with its progress on the row's button. The faces the watch holds come from its
 * WATCHFACE_ID list and show as synced.
 */
class DialActivity : BaseActivity() {
    val TAG = "DialActivity"

    /**
     * initView passes this list to the adapter, so it must be filled before initView runs; it is
     * set only in init.
     */
    var mList: List<WatchFaceInfo> = emptyList()

    /** The ids of the faces on the watch. */
    var mDialIds: MutableList<Int> = mutableListOf()

    /**
     * Id of the face being synced, -1 before the first sync; it keeps its value after success or
     * failure, so convert checks it together with mCurSyncStatus.
     */
    var mCurSyncDialId = -1
    var mCurSyncStatus = SyncStatus.IDLE
    /**
     * Button of the row being synced, or null once that row's view has been recycled for another
     * face.
     */
    var mCurProgressButton: ProgressButton? = null

    lateinit var recyclerView: RecyclerView

    private val mBleHandleCallback = object : BleHandleCallback {
        // The watch's reply to the WATCHFACE_ID read sent in initView; replacing the list and
        // redrawing marks the faces on the watch as synced.
        override fun onReadWatchFaceId(item: BleWatchFaceId) {
            mDialIds = item.mIdList.toMutableList()
            recyclerView.adapter?.notifyDataSetChanged()
        }

        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, key: BleKey) {
            // Streams of other keys are ignored, and so are late events after a failure, because
            // the status is then FAILED.
            if (key != BleKey.WATCH_FACE || mCurSyncStatus != SyncStatus.SYNCING) return
            val button = mCurProgressButton
            if (!status) {
                onSyncFailed(errorCode)
            } else if (completed >= total) {
                mCurSyncStatus = SyncStatus.IDLE
                // Adding the id only once means a later tap on this face gets the already-synced
                // toast.
                if (!mDialIds.contains(mCurSyncDialId)) mDialIds.add(mCurSyncDialId)
                button?.complete(R.string.synced, true)
            } else if (total > 0) {
                // The percentage is computed in Long so that large byte counts cannot overflow
                // Int; for example, 512000 of 1024000 gives 50.
                button?.progress = (completed * 100L / total).toInt()
            }
        }

        override fun onSessionStateChange(connected: Boolean) {
            // Losing the link mid-stream is reported as failure -1, the same code sendDial uses.
            if (!connected && mCurSyncStatus == SyncStatus.SYNCING) onSyncFailed(-1)
        }
    }

    override fun layoutId(): Int = R.layout.watchface_activity_list

    override fun init(savedInstanceState: Bundle?) {
        // Reads under the same key DialCategoryActivity writes; with nothing stored, Gson returns
        // null and the grid is empty.
        mList = Gson().fromJson(
            SpStore.Device.getString("WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name),
            Array<WatchFaceInfo>::class.java
        )?.toList() ?: emptyList()
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        val title = findViewById<TextView>(R.id.abh_title_center)
        if (mArg0.isNullOrEmpty()) title.setText(R.string.watch_face_category_default) else title.text = mArg0
        recyclerView = findViewById(R.id.rv)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = object : CommonAdapter<WatchFaceInfo>(this, R.layout.watchface_item_dial, mList) {
            override fun convert(holder: ViewHolder, t: WatchFaceInfo, position: Int) {
                Glide.with(this@DialActivity).load(t.previewUrl).into(holder.getView<SquareImageView>(R.id.iv))
                val button = holder.getView<ProgressButton>(R.id.pb)
                // Views are recycled, so the syncing row's button may now show another face;
                // dropping the reference first keeps progress from landing on the wrong row, and
                // the next branch points it back when this row is the one syncing.
                if (mCurProgressButton === button) mCurProgressButton = null
                // A syncing row's label is left alone so rebinding does not reset its progress.
                if (t.id == mCurSyncDialId && mCurSyncStatus == SyncStatus.SYNCING) {
                    mCurProgressButton = button
                } else if (mDialIds.contains(t.id)) {
                    button.complete(R.string.synced, true)
                } else {
                    button.reset(R.string.sync)
                }
                button.setOnClickListener { onSyncClick(t, position, button) }
            }
        }
        // The watch's answer arrives in onReadWatchFaceId.
        BleCommandHelper.runIfConnected(false) { it.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ) }
    }

    fun isSync(): Boolean = mCurSyncStatus == SyncStatus.SYNCING

    /**
     * The checks run in order: a running sync blocks every tap, a face already on the watch is
     * refused, and syncDial runs only inside runIfConnected. A failed sync leaves FAILED, not
     * SYNCING, so that face can be tapped again.
     */
    fun onSyncClick(info: WatchFaceInfo, position: Int, button: ProgressButton) {
        if (isSync()) {
            ToastUtils.showLong(R.string.syncing_remind)
        } else if (mDialIds.contains(info.id)) {
            ToastUtils.showLong(R.string.dial_sync_done)
        } else {
            BleCommandHelper.runIfConnected {
                disableOrientation()
                syncDial(info, position, button)
            }
        }
    }

    /** The face's file, kept so a second sync needs no download. */
    fun dialFile(info: WatchFaceInfo): File =
        File(AppStorage.getDir(Location.INTERNAL), "watchface").apply { mkdirs() }.let { File(it, "${info.id}.bin") }

    fun syncDial(info: WatchFaceInfo, position: Int, button: ProgressButton) {
        // These fields are set before any I/O so that a second tap is refused and stream events
        // for this face are accepted.
        mCurSyncDialId = info.id
        mCurProgressButton = button
        mCurSyncStatus = SyncStatus.SYNCING
        button.setText(R.string.syncing)
        val file = dialFile(info)
        // Only a non-empty cached file is reused; a missing or empty one is downloaded first.
        if (FileUtils.getLength(file) > 0) {
            sendDial(file)
            return
        }
        NetWorkUtils.download(info.binUrl, file.parent!!, file.name, object : RequestCallback<String> {
            override fun onProgress(progress: Int) {}

            override fun handleResponse(response: String?) {
                Logger.d("$TAG syncDial -> dial got from net")
                // Passes the URL, the downloaded file's length, the row and the face id to
                // DialDownloader, then streams the file to the watch.
                DialDownloader.download(info.binUrl, FileUtils.getLength(file), position, info.id)
                sendDial(file)
            }

            override fun handleError(error: String) {
                // Deleting the partial file makes the next sync download again rather than send
                // it; this failure uses code 1.
                FileUtils.delete(file)
                onSyncFailed(1)
            }
        })
    }

    fun sendDial(file: File) {
        // Slot 0 is always used here; if sendStream refuses to start, the sync fails at once with
        // -1.
        if (!BleConnector.sendStream(BleKey.WATCH_FACE, file, 0)) onSyncFailed(-1)
    }

    fun onSyncFailed(errorCode: Int) {
        Logger.d("$TAG sync of $mCurSyncDialId failed: $errorCode")
        // FAILED rather than IDLE: isSync turns false so the user can retry, and the stream
        // callback ignores any further events.
        mCurSyncStatus = SyncStatus.FAILED
        mCurProgressButton?.complete(R.string.sync_failed, false)
        ToastUtils.showLong(R.string.sync_failed)
    }

    override fun onDestroy() {
        // Unregisters the callback added in init so the connector no longer calls into this
        // activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
