package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSMSQuickReplyContent

/**
 * The replies the watch offers for an incoming SMS. The whole list goes to the watch as one
 * SMS_QUICK_REPLY RESET (numbered from 1); once the watch takes it, it is kept in BleCache and shown.
 */
class SMSQuickReplyActivity : BaseDSLRecyclerActivity() {
    private val mList = ArrayList<BleSMSQuickReplyContent>()

    /** The list being sent; it becomes [mList] once the watch has taken it. */
    private val tmps = ArrayList<BleSMSQuickReplyContent>()

    private val mEtContent by lazy { findViewById<EditText>(R.id.et_content) }

    private val bleHandleCallback = object : BleHandleCallback {
        override fun onCommandReply(command: BleKey, status: BleKeyFlag, success: Boolean) {
            if (command == BleKey.SMS_QUICK_REPLY && status == BleKeyFlag.RESET && success) {
                mList.clear()
                mList.addAll(tmps)
                BleCache.putList(BleKey.SMS_QUICK_REPLY, mList)
                mEtContent.text.clear()
                renderList()
            }
        }
    }

    override fun layoutId() = R.layout.activity_sms_quick_reply

    override fun refreshLayoutId() = 0

    override fun recyclerViewId() = R.id.rv

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sms_quick_reply)
        recyclerView.visibility = View.GONE
        mList.addAll(BleCache.getList(BleKey.SMS_QUICK_REPLY, BleSMSQuickReplyContent::class.java))
        renderList()
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    private fun renderList() {
        dslAdapter.clearItems()
        renderAdapter(SMSQuickReplyRender(mList, this))
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /** Adds the typed reply; an empty one is refused. */
    fun onAddClick(view: View) {
        val content = mEtContent.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.showLong(R.string.input_empty)
            return
        }
        runIfConnected {
            tmps.clear()
            tmps.addAll(mList)
            tmps.add(BleSMSQuickReplyContent(mContent = content))
            syncReplies()
        }
    }

    /** Deletes the reply at [position] from the watch. */
    fun deleteReply(position: Int) {
        runIfConnected {
            tmps.clear()
            tmps.addAll(mList)
            if (position in tmps.indices) tmps.removeAt(position)
            syncReplies()
        }
    }

    private fun syncReplies() {
        tmps.forEachIndexed { i, reply -> reply.mId = i + 1 }
        BleConnector.sendList(BleKey.SMS_QUICK_REPLY, BleKeyFlag.RESET, tmps)
    }
}
