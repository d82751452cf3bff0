package com.telnevio.smartv3.ui.device

import Logging.Logger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.angcyo.dsladapter.DslAdapterItem
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.telnevio.smartv3.R
import com.telnevio.smartv3.pop.LoadPopup
import java.io.File

/**
 * The e-books on the watch's card (its "music" folder): listed, deleted with a confirm, and a file
 * picked on the phone sent there by [DeviceFileManager], with its progress in the task panel.
 */
class EBookManagerActivity : BaseDSLRecyclerActivity() {
    val TAG = "EBookManager"

    var mSDCardBean: SDCardBean? = null
    val mFiles = mutableListOf<FileStruct>()

    /** The unfiltered size of the last batch the watch listed. */
    var onFileReceiverSize = 0

    /** The copy of the picked file being sent; deleted when its transfer ends. */
    var cacheFile: File? = null

    val mFileObserver = EBookFileObserver(this)
    private val mTransferCallback = DeviceTransferCallback(this)
    private var mLoadingPopup: LoadPopup? = null

    val taskPanel by lazy { findViewById<View>(R.id.task_panel) }
    val tvProgressTip by lazy { findViewById<TextView>(R.id.tv_progress_tip) }
    val pbProgress by lazy { findViewById<ProgressBar>(R.id.pb_progress) }
    val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    val tvRetry by lazy { findViewById<TextView>(R.id.tv_retry) }

    override fun layoutId() = R.layout.activity_ebook_manager

    override fun refreshLayoutId() = 0

    override fun recyclerViewId() = R.id.rv

    override fun init(savedInstanceState: Bundle?) {
        // Added here and removed in onDestroy, so a closed screen gets no more reports.
        DeviceFileManager.attach(application)
        DeviceFileManager.addCallback(mTransferCallback)
        FileBrowseManager.getInstance().addFileObserver(mFileObserver)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.ebook_title)
        findViewById<ImageView>(R.id.abh_title_right).visibility = View.VISIBLE
        tvCancel.setOnClickListener { DeviceFileManager.cancelTransfer() }
        tvRetry.setOnClickListener {
            tvRetry.visibility = View.GONE
            tvCancel.visibility = View.VISIBLE
            DeviceFileManager.startTransfer()
        }
        showLoadPopup(false)
        getSDCardInfo()
    }

    /** Asks the watch for its cards; the observer then browses the online one. */
    fun getSDCardInfo() {
        mFileObserver.onSdCardStatusChange(FileBrowseManager.getInstance().onlineDev)
    }

    /** The files of [sdCardBean]'s "music" folder, or an empty list when no card is online. */
    fun getCurrentInfo(sdCardBean: SDCardBean?) {
        if (sdCardBean == null) showList() else browToDir(sdCardBean, "music")
    }

    fun browToDir(sdCardBean: SDCardBean?, dir: String) {
        if (sdCardBean == null) {
            showList()
            return
        }
        mFiles.clear()
        FileBrowseManager.getInstance().appenBrowse(FileStruct().apply { name = dir }, sdCardBean)
    }

    fun loadMore(sdCardBean: SDCardBean?) {
        FileBrowseManager.getInstance().loadMore(sdCardBean)
    }

    fun showList() {
        dismissLoadPopup()
        dslAdapter.resetItem(mFiles.map { file ->
            DslAdapterItem().apply {
                itemLayoutId = R.layout.item_ebook_file
                ItemBindSetup(file, this@EBookManagerActivity)(this)
            }
        })
        dslAdapter.notifyDataChanged()
    }

    fun refreshTaskPanel(index: Int, progress: Int) {
        taskPanel.visibility = View.VISIBLE
        tvCancel.visibility = View.VISIBLE
        tvRetry.visibility = View.GONE
        tvProgressTip.text = getString(R.string.ebook_transfer_progress, DeviceFileManager.transferFiles[index].title, progress)
        pbProgress.progress = progress
    }

    /** Runs [action] unless a file is being sent, which must end first. */
    fun doTransfer(action: () -> Unit) {
        if (DeviceFileManager.isTransferring()) {
            ToastUtils.showLong(R.string.task_running_wait_tip)
        } else {
            action()
        }
    }

    fun deleteFile(position: Int) {
        val file = mFiles.getOrNull(position) ?: return dismissLoadPopup()
        Logger.log("$TAG deleteFile ${file.name}")
        if (FileBrowseManager.getInstance().deleteFile(mSDCardBean, listOf(file))) {
            browToDir(mSDCardBean, "music")
        } else {
            dismissLoadPopup()
            ToastUtils.showLong(R.string.ebook_delete_failed)
        }
    }

    fun showLoadPopup(cancelable: Boolean) {
        if (mLoadingPopup == null) mLoadingPopup = LoadPopup(this)
        mLoadingPopup?.clickToDismiss = cancelable
        if (mLoadingPopup?.isShowing != true) mLoadingPopup?.showAtContent()
    }

    fun dismissLoadPopup() {
        if (mLoadingPopup?.isShowing == true) mLoadingPopup?.dismiss()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /** Picks a text file on the phone to send. */
    fun onTitleRightClick(view: View) {
        doTransfer {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("text/plain"), REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || uri == null) return
        // A provider's URI may end in an id: the name it gives for the file comes first.
        val title = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?: uri.lastPathSegment?.substringAfterLast('/') ?: return
        // The file is copied first, so the transfer reads a file this app owns.
        val copy = File(cacheDir, title)
        val input = if (uri.scheme == "file") File(uri.path!!).inputStream() else contentResolver.openInputStream(uri)
        input?.use { source -> copy.outputStream().use { source.copyTo(it) } } ?: return
        cacheFile = copy
        DeviceFileManager.transferFiles.add(TransferFile(null, Uri.fromFile(copy).toString(), title))
        DeviceFileManager.startTransfer()
    }

    override fun onDestroy() {
        FileBrowseManager.getInstance().removeFileObserver(mFileObserver)
        DeviceFileManager.removeCallback(mTransferCallback)
        dismissLoadPopup()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_PICK = 1
    }
}
