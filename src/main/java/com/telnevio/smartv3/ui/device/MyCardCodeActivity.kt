package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.scan.ScanLauncher
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import me.devilsen.czxing.ScanActivity

/**
 * The card codes (QR codes) the watch shows. A scanned code arrives as the "qrcode" extra of a
 * result ([MyCardCodeQrcodeResultAction]); the whole list goes to the watch as one MY_CARD_CODE RESET
 * and, once the watch takes it, is kept in BleCache. The saved list is sent again when the screen opens.
 */
class MyCardCodeActivity : BaseDSLRecyclerActivity() {
    private val mList = ArrayList<QrcodeTypeInfo>()

    /** The list being sent; it becomes the shown list once the watch has taken it. */
    val tmps = ArrayList<QrcodeTypeInfo>()

    private val bleHandleCallback = object : BleHandleCallback {
        override fun onCommandReply(command: BleKey, status: BleKeyFlag, success: Boolean) {
            if (command == BleKey.MY_CARD_CODE && status == BleKeyFlag.RESET && success) {
                mList.clear()
                mList.addAll(tmps)
                tmps.clear()
                BleCache.putList(BleKey.MY_CARD_CODE, mList)
                renderList()
            }
        }
    }

    override fun layoutId() = R.layout.activity_my_card_code

    override fun refreshLayoutId() = 0

    override fun recyclerViewId() = R.id.rv

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.device_my_card_code)
        mList.addAll(BleCache.getList(BleKey.MY_CARD_CODE, QrcodeTypeInfo::class.java))
        renderList()
        if (mList.isNotEmpty()) runIfConnected(false, MyCardCodeAddAllAction(this))
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    fun getMList(): List<QrcodeTypeInfo> = mList

    fun syncQrcode(list: List<QrcodeTypeInfo>) {
        BleConnector.sendList(BleKey.MY_CARD_CODE, BleKeyFlag.RESET, list)
    }

    private fun renderList() {
        dslAdapter.clearItems()
        renderAdapter {
            mList.forEachIndexed { position, code ->
                dslItem(R.layout.item_my_card_code) {
                    itemBindOverride = { holder, _, _, _ ->
                        holder.tv(R.id.tv_name)?.text = code.name.ifEmpty { code.content }
                        holder.click(R.id.btn_delete) { runIfConnected(block = MyCardCodeRemoveItemAction(this@MyCardCodeActivity, position)) }
                    }
                }
            }
        }
        dslAdapter.setAdapterStatus(if (mList.isEmpty()) 1 else 0)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /** The add button: a scan, whose text comes back as the "qrcode" result. */
    fun onTitleRightClick(view: View) {
        ScanLauncher.getInstance().setScanListener { scan, text, _ ->
            scan.setResult(Activity.RESULT_OK, Intent().putExtra("qrcode", QrcodeTypeInfo(content = text)))
            scan.finish()
        }
        startActivityForResult(Intent(this, ScanActivity::class.java), REQUEST_QRCODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_QRCODE || resultCode != Activity.RESULT_OK) return
        val qrcode = data?.getSerializableExtra("qrcode") as? QrcodeTypeInfo
        when {
            // A scan that read nothing is refused.
            qrcode == null || qrcode.content.isBlank() -> ToastUtils.showLong(R.string.qrcode_invalid)
            mList.size >= ProductManager.getMyCardCodeMaxCount() -> ToastUtils.showLong(R.string.list_full)
            else -> runIfConnected(block = MyCardCodeQrcodeResultAction(data, this))
        }
    }

    companion object {
        /** The request code of the scan whose result carries the "qrcode" extra. */
        const val REQUEST_QRCODE = 1
    }
}
