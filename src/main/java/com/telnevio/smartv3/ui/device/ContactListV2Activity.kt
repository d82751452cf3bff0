package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.EncodeUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ui.contactpicker.ContactPicker
import com.telnevio.smartv3.ui.contactpicker.ContactResult
import com.telnevio.smartv3.ui.contactpicker.LimitColumn
import com.telnevio.smartv3.util.SpStore
import com.telnevio.smartv3.util.sanitizeName
import com.telnevio.smartv3.util.sanitizePhone
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import resources.ColorResources

/**
 * The watch's contacts as a list grouped by index letter (a header per group, [RenderContactsAction]).
 * Picked contacts are sent as one CONTACT stream of 40-byte records (24 bytes of name, 16 of number),
 * as ContactListActivity sends them; an empty list is a DELETE. The list the watch took is kept in the
 * user prefs (the same base64 JSON as ContactListActivity) and sent again when the screen opens.
 */
class ContactListV2Activity : BaseDSLRecyclerActivity() {
    /** The contacts the watch holds, sorted by group so that adapter positions line up with it. */
    val mList = ArrayList<ContactResult>()

    /** The list being sent; it becomes [mList] once the watch has taken it. */
    val tmps = ArrayList<ContactResult>()

    /** The group headers shown, in order. */
    val tipBars = ArrayList<String>()

    /** Set while a delete is on its way to the watch. */
    var deleting = false

    private val rootView by lazy { findViewById<View>(R.id.root_view) }
    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }

    private val bleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, key: BleKey) {
            if (key != BleKey.CONTACT) return
            if (status && total == completed) {
                saveList(tmps)
            } else if (!status) {
                // The watch kept its old list: the rows go back to it.
                deleting = false
                renderList()
            }
        }

        override fun onCommandReply(command: BleKey, status: BleKeyFlag, success: Boolean) {
            if (command == BleKey.CONTACT && status == BleKeyFlag.DELETE) {
                if (success) saveList(emptyList()) else {
                    deleting = false
                    renderList()
                }
            }
        }
    }

    override fun layoutId() = R.layout.activity_contact_list_v2

    override fun refreshLayoutId() = 0

    override fun recyclerViewId() = R.id.rv

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sync_contact)
        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.ic_coaching_add)
        abhTitleRight.imageTintList = ColorResources.getColorStateList(this, R.color.text_color)
        mList.addAll(sorted(loadList()))
        renderList()
        if (mList.isNotEmpty()) {
            // The saved list is sent again once the screen is up, if the watch is connected.
            rootView.postDelayed({ runIfConnected(false, SyncContactsAction(this)) }, 500)
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        ContactPicker.Builder(this)
            .hideScrollbar(false)
            .setMaxSelectCount(ProductManager.maxContactCount())
            .showTrack(true)
            .searchIconColor(Color.WHITE)
            .setChoiceMode(0)
            .bubbleTextColor(Color.WHITE)
            .setTitleText(getString(R.string.picker_title))
            .setLoadingType(1)
            .setSelectedContacts(ArrayList(mList))
            .limitToColumn(LimitColumn.PHONE)
            .showPickerForResult(991)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 991: the picker, opened with mList selected, so its result is the whole new list.
        if (resultCode == Activity.RESULT_OK && requestCode == 991) {
            runIfConnected {
                tmps.clear()
                // A contact without a number cannot be called from the watch and is left out.
                ContactPicker.obtainResult(data).filter { it.phoneNumbers.isNotEmpty() }.forEach {
                    it.displayName = sanitizeName(it.displayName)
                    it.phoneNumbers[0].number = sanitizePhone(it.phoneNumbers[0].number)
                    tmps.add(it)
                }
                // Sent in the order shown, grouped by index letter.
                tmps.sortBy { it.itemGroups }
                syncContact(tmps)
            }
        }
    }

    /** Sends [list] to the watch; it replaces [mList] when the watch has taken it. */
    fun syncContact(list: List<ContactResult>) {
        if (list.isEmpty()) {
            BleConnector.sendData(BleKey.CONTACT, BleKeyFlag.DELETE)
            return
        }
        val data = ByteArray(list.size * 40)
        list.forEachIndexed { i, contact ->
            contact.displayName.toByteArray().take(24).toByteArray().copyInto(data, i * 40)
            contact.phoneNumbers[0].number.toByteArray().take(16).toByteArray().copyInto(data, i * 40 + 24)
        }
        BleConnector.sendStream(BleKey.CONTACT, data)
    }

    private fun saveList(list: List<ContactResult>) {
        val saved = sorted(list)
        mList.clear()
        mList.addAll(saved)
        SpStore.userPrefs().put(KEY, EncodeUtils.base64Encode2String(Gson().toJson(mList).toByteArray()))
        deleting = false
        renderList()
    }

    private fun renderList() {
        dslAdapter.clearItems()
        tipBars.clear()
        RenderContactsAction(mList, dslAdapter, this).invoke()
        if (mList.isEmpty()) dslAdapter.setAdapterStatus(1)
    }

    private fun sorted(list: List<ContactResult>) = list.sortedBy { it.itemGroups }

    private fun loadList(): List<ContactResult> = try {
        JsonParser.parseString(String(EncodeUtils.base64Decode(SpStore.userPrefs().getString(KEY))))
            .asJsonArray.map { Gson().fromJson(it, ContactResult::class.java) }
            .filter { it.phoneNumbers.isNotEmpty() }
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        private val KEY = ContactResult::class.java.name + "_list"
    }
}
