/*
 * Lists saved watch-face files from one directory in a three-column grid and lets the user delete
 * an entry or stream its binary to the watch over BLE. initList turns directory entries into
 * InfoImage path triples, and notifyData rebuilds the adapter from them. Tapping an item's button
 * stores that item and its bin bytes in mCurInfoImage and mCurSendBytes, then opens the edit
 * dialog. syncDial starts the stream and shows a progress popup, whose presence also blocks a
 * second send; the BLE callback registered in init updates that popup until the stream completes
 * or fails. Deletions set mChange, so onDestroy posts a sync_dial event.
 */
package com.telnevio.smartv3.ui.device.dial

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.pop.MessageDialog
import com.telnevio.smartv3.pop.ProgressPopup
import com.telnevio.smartv3.ui.device.dialpay.currencySymbol
import com.telnevio.smartv3.util.DialFailureMessages
import com.telnevio.smartv3.util.postEvent
import com.telnevio.smartv3.view.ProgressButton
import com.telnevio.smartv3.view.ProgressButtonV2
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

class DialRecordActivity : BaseActivity() {
    private var mSyncDialPopup: MessageDialog? = null
    private var mProgressPop: ProgressPopup? = null
    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }
    /**
     * Becomes true after any deletion and is never reset; onDestroy reads it to decide whether to
     * post "sync_dial".
     */
    var mChange = false
    /**
     * The grid shows mImgPath unless mImgWorkPath is non-empty, and mBinPath is the file whose
     * bytes get streamed.
     */
    data class InfoImage(
        var mImgPath: String = "",
        var mBinPath: String = "",
        var mImgWorkPath: String = ""
    )

    /**
     * Both are assigned together in the item click handler, so the dialog's delete and sync
     * actions always act on the last tapped item.
     */
    private lateinit var mCurSendBytes: ByteArray
    private lateinit var mCurInfoImage: InfoImage


    /**
     * With mArg1 0 or 4, each non-.bin entry "x" yields image path dir/x, bin path dir/x.bin, and
     * a work path holding x's text contents. Other modes list the non-.png entries, so "x.bin"
     * yields image path dir/x.bin.png, bin path dir/x.bin and an empty work path.
     */
    private fun initList(downloadDirPath: String): List<InfoImage> {
        //获取该文件夹下的所有文件
        val needFilterPng = mArg1 == 0 || mArg1 == 4
        val tPngSuffix = if (needFilterPng) "" else ".png"
        val tBinSuffix = if (needFilterPng) ".bin" else ""
        val list = ArrayList<File>()

        val filterSuffix = if (needFilterPng) ".bin" else ".png"
        // Mode 0 also keeps only names containing BleCache.mPrototype followed by "_".
        if (mArg1 == 0) {
            for (file in FileUtils.listFilesInDir(downloadDirPath)) {
                if (!file.name.endsWith(filterSuffix)) {
                    if (file.name.contains(BleCache.mPrototype + "_")) {
                        list.add(file)
                    }
                }
            }
        } else {
            for (file in FileUtils.listFilesInDir(downloadDirPath)) {
                if (!file.name.endsWith(filterSuffix))
                    list.add(file)
            }
        }

        val infoImageList = ArrayList<InfoImage>()
        list.forEach {
            // tPngSuffix is empty in this branch, so this reads the listed file itself.
            val path =
                if (needFilterPng) FileIOUtils.readFile2String(
                    downloadDirPath + File.separator + it.name + tPngSuffix
                ) else ""
            infoImageList.add(
                InfoImage(
                    downloadDirPath + File.separator + it.name + tPngSuffix,// png file path
                    downloadDirPath + File.separator + it.name + tBinSuffix,// bin file path
                    path
                )
            )

        }
        return infoImageList
    }

    @SuppressLint("SetTextI18n")
    private fun notifyData() {
        // Layout manager and adapter are replaced on every call, so after a delete the grid is
        // rebuilt from what is left on disk.
        mRecyclerView.layoutManager = GridLayoutManager(this, mRecyclerSpanCount)
        var layout: Int = if (mArg1 == 4) {
            R.layout.item_dial_f4_v2
        } else {
            R.layout.item_dial_f3_v2
        }
        val adapter = object :
            CommonAdapter<InfoImage>(
                this,
                layout,
                initList(mArg0.orEmpty())
            ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ViewHolder, infoImage: InfoImage, position: Int) {
                mContext?.let { context ->
                    viewHolder(infoImage, context, holder)
                    if (mArg1 == 4) {
                        (holder.getView<View>(R.id.pb) as ProgressButton).setButtonText(R.string.edit)
                        val pay_amount = holder.getView<TextView>(R.id.pay_amount)
                        val name = File(infoImage.mImgPath).name
                        // The price comes from the image file name's prefix: "12_face" shows
                        // currencySymbol followed by "12".
                        val strings = name.split("_")
                        if (strings.isNotEmpty()) {
                            pay_amount.text = currencySymbol + strings[0]
                            pay_amount.visibility = View.VISIBLE
                        } else {
                            pay_amount.visibility = View.INVISIBLE
                        }
                    } else {
                        (holder.getView<View>(R.id.pb) as ProgressButtonV2).setButtonText(R.string.edit)
                    }
                }
            }
        }
        mRecyclerView.adapter = adapter
    }

    val mRecyclerSpanCount = 3

    override fun layoutId(): Int = R.layout.activity_dial_record_more


    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(
            success: Boolean,
            code: Int,
            total: Int,
            current: Int,
            bleKey: BleKey
        ) {
            when (bleKey) {
                BleKey.WATCH_FACE -> {
                    if (success) {
                        // Percentage of bytes sent: current 512 of total 2048 gives 25.
                        mProgressPop?.progress = (current.toFloat() / total * 100).toInt()
                        // When current reaches total the popup is dropped, and clearing the field
                        // lets syncDial start another send.
                        if (total == current) {
                            mProgressPop?.dismiss()
                            mProgressPop = null
                            ToastUtils.showLong(R.string.dial_sync_done)
                        }
                    } else {
                        // Any unsuccessful progress report ends the send and maps the code to a
                        // user message.
                        syncFailed(code)
                    }
                }

                else -> {

                }
            }
        }


        override fun onWatchFaceIdUpdate(success: Boolean) {
            // The lateinit check skips updates that arrive before any item was tapped, since
            // reading mCurSendBytes then would throw.
            if (success && ::mCurSendBytes.isInitialized) {
                syncDial()
            }
        }

    }

    private fun syncDial() {
        // A non-null popup means a stream is already running, so repeated calls do nothing until
        // it is cleared.
        if (mProgressPop == null) {
            mProgressPop = ProgressPopup(mContext).apply {
                titleRes = R.string.dial_generated_start
                progress = 0
            }
            mProgressPop?.showAtContent()
            mProgressPop?.titleRes = R.string.dial_generated_sync
            BleConnector.sendStream(BleKey.WATCH_FACE, mCurSendBytes, 0)
        }
    }

    /**
     * Callers without a failure code pass 0.
     */
    private fun syncFailed(errorCode: Int = 0) {
        mProgressPop?.dismiss()
        mProgressPop = null
        ToastUtils.showLong(DialFailureMessages.getDialFailureMessage(errorCode))
    }

    override fun initEvent(): Boolean = true
    override fun init(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so stream events reach this screen only while
        // it exists.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        abhTitleCenter.text = getString(R.string.more)
        notifyData()
    }


    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        // The event is posted only when a file was deleted.
        if (mChange) {
            postEvent("sync_dial")
        }
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun syncDialPopup() {
        mSyncDialPopup = MessageDialog(mContext).apply {
            setTitleResId(R.string.edit)
            setFirstButton(R.string.delete) {
                // Both the image and the bin file go, and the grid is then rebuilt without the
                // entry.
                FileUtils.delete(mCurInfoImage.mImgPath)
                FileUtils.delete(mCurInfoImage.mBinPath)
                mChange = true
                notifyData()
                true
            }
            setSecondButton(R.string.sync) {
                syncDial()
                true
            }
        }
        mSyncDialPopup!!.showAtContent()
    }

    private fun viewHolder(
        infoImage: InfoImage,
        context: Context,
        holder: ViewHolder
    ): ViewHolder {
        // An empty work path falls back to the image file path.
        val path = if (StringUtils.isEmpty(infoImage.mImgWorkPath)
        ) infoImage.mImgPath
        else infoImage.mImgWorkPath
        Glide.with(context).load(path).into(holder.getView<ImageView>(R.id.iv))
        return holder.setOnClickListener(R.id.pb) {
            mCurInfoImage = infoImage
            // The bytes are read when the button is tapped, so a later sync sends the file as it
            // was at that moment.
            val s = FileIOUtils.readFile2BytesByStream(infoImage.mBinPath)
            mCurSendBytes = s
            syncDialPopup()
        }
    }

}
