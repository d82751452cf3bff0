/*
 * Shows the contacts kept on a BLE-connected watch, lets the user add contacts through a picker
 * and remove them by swiping, and sends the whole list to the watch as one fixed-width byte
 * stream. Each change first builds the candidate list in tmps and passes it to syncContact. The
 * shown list mList and its saved copy in user prefs are replaced only from the BLE callback, after
 * a finished stream or an acknowledged delete. The saved list is loaded in initList and, when it
 * is not empty, is sent again 500 ms after the view is set up. The callback registered in init is
 * removed again in onDestroy.
 */
package com.telnevio.smartv3.ui.device

import adapter.ViewHolder
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.brinomex.baseble.data.mHexString
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.model.Contact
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

class ContactListActivity:BaseListActivity<ContactResult>() {
    /**
     * Holds the list most recently handed to syncContact, filled by the swipe delete, the picker
     * result and the startup resend; onStreamProgress copies it into mList once the stream
     * completes.
     */
    private val tmps = ArrayList<ContactResult>()

    private val rootView by lazy {
        findViewById<android.view.View>(R.id.root_view)
    }
    private val abhTitleRight by lazy {
        findViewById<ImageView>(R.id.abh_title_right)
    }

    /**
     * Rewrites entries in place: only the first phone number is sanitized, a null or empty name is
     * kept as it is, and contacts with no numbers are not touched.
     */
    private fun filterData(list:List<ContactResult>){
        for (contactResult in list) {
            if (contactResult.phoneNumbers.isNotEmpty()) {
                var n = contactResult.phoneNumbers[0].number
                var name = contactResult.displayName
                n = sanitizePhone(n)
                if (!name.isNullOrEmpty()) {
                    name = sanitizeName(name)
                }
                contactResult.displayName = name
                contactResult.phoneNumbers[0].number = n
            }
        }
    }

    /**
     * The current mList is passed as the preselected contacts, and ProductManager supplies the
     * selection cap; the picked contacts come back in onActivityResult under request code 991,
     * which has to match the check there.
     */
    private fun pickContact() {
        LogUtils.d("max contact -> ${ProductManager.maxContactCount()}")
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

    /**
     * Only the first number of each contact is sent, and contacts without a number are skipped; an
     * empty list sends a DELETE command instead, whose reply is handled in onCommandReply. An
     * exception is printed and swallowed, so no callback updates mList afterwards.
     */
    private fun syncContact(list:List<ContactResult>) {
        try {
            if (list.isNotEmpty()) {
                val contacts = mutableListOf<Contact>()
                for (item in list) {
                    if (item.phoneNumbers.isNotEmpty()) {
                        val name = item.displayName
                        val phone = item.phoneNumbers[0].number
                        contacts.add(Contact(name, phone))
                    }
                }
                LogUtils.d("contact ${contacts.size} $contacts")
                // each contact takes 40 bytes: 24 bytes of name followed by 16 bytes of number
                val data = ByteArray(contacts.size*40)
                for (i in contacts.indices) {
                    // Name bytes beyond the 24th are dropped, so a 30-byte name is cut to 24
                    // bytes, and a 5-byte name leaves bytes 5 to 23 of its slot at zero.
                    val nameBytes = contacts[i].name.toByteArray()
                    for (j in nameBytes.indices) {
                        if (j<24) {
                            data[i*40+j]=nameBytes[j]
                        }
                    }
                    val phoneBytes = contacts[i].phone.toByteArray()
                    for (j in phoneBytes.indices) {
                        if (j<16) {
                            data[i*40+j+24]=phoneBytes[j]
                        }
                    }
                }
                LogUtils.d(data.mHexString)
                BleConnector.sendStream(BleKey.CONTACT, data)
            }else{
                BleConnector.sendData(BleKey.CONTACT, BleKeyFlag.DELETE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private val bleHandleCallback = object : BleHandleCallback {
        override fun onStreamProgress(
            flag: Boolean,
            progress: Int,
            current: Int,
            error: Int,
            key: BleKey
        ) {
            // tmps holds the list that was just sent. It replaces mList and is saved only once the
            // watch has taken all of it; a failed stream leaves mList and the saved list as they were.
            if (key == BleKey.CONTACT && flag && current == error) {
                mList.clear()
                mList.addAll(tmps)
                mListAdapter.notifyDataSetChanged()
                // the list is stored as base64-encoded JSON
                SpStore.userPrefs().put(
                    ContactResult::class.java.name+"_list",
                    EncodeUtils.base64Encode2String(Gson().toJson(mList).toByteArray())
                )
            }
        }

        // Handles the reply to the DELETE that syncContact sends for an empty list; mList is
        // cleared and the empty list saved, whatever the result value is.
        override fun onCommandReply(key: BleKey, flag: BleKeyFlag, result: Boolean) {
            if (key == BleKey.CONTACT && flag == BleKeyFlag.DELETE) {
                mList.clear()
                mListAdapter.notifyDataSetChanged()
                SpStore.userPrefs().put(
                    ContactResult::class.java.name+"_list",
                    EncodeUtils.base64Encode2String(Gson().toJson(mList).toByteArray())
                )
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(bleHandleCallback)
    }

    /**
     * Reads the base64 JSON array that the BLE callbacks save; a missing or unparsable value
     * becomes an empty list, and entries without phone numbers are dropped. If the filtering
     * itself throws, the outer catch reads the value again and returns it unfiltered.
     */
    override fun initList(): MutableList<ContactResult> {
        return try {
            val sp = SpStore.userPrefs()
            val key = ContactResult::class.java.name+"_list"
            val saved = try {
                JsonParser.parseString(String(EncodeUtils.base64Decode(sp.getString(key))))
                    .asJsonArray.map { Gson().fromJson(it, ContactResult::class.java) }
            } catch (e: Exception) {
                emptyList()
            }
            saved.filter {
                it.phoneNumbers.isNotEmpty()}.toMutableList()
            } catch (e: Exception) {
                val sp = SpStore.userPrefs()
                val key = ContactResult::class.java.name+"_list"
                val saved = try {
                    JsonParser.parseString(String(EncodeUtils.base64Decode(sp.getString(key))))
                        .asJsonArray.map { Gson().fromJson(it, ContactResult::class.java) }
                } catch (e1: Exception) {
                    emptyList()
                }
                saved.toMutableList()
            }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.sync_contact)
        abhTitleRight.visibility= android.view.View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.ic_coaching_add)
        abhTitleRight.imageTintList = ContextCompat.getColorStateList(this, R.color.text_color)
        mListView.emptyView = findViewById<android.view.View>(R.id.empty)
        // The cast requires the layout's list view to be a SwipeMenuListView; each row gets one 72
        // dp delete item.
        val listView= mListView as SwipeMenuListView
        listView.setMenuCreator { menu ->
            val deleteItem = SwipeMenuItem(
                mContext
            )
            deleteItem.width = SizeUtils.dp2px(72f)
            deleteItem.setIcon(R.drawable.ic_delete)
            deleteItem.setBackground(R.drawable.hr_color)
            menu.addMenuItem(deleteItem)
        }
        // Builds a copy of mList without the swiped row and sends it; the row stays on screen
        // until onStreamProgress swaps in tmps, or onCommandReply clears the list when it was the
        // last one.
        listView.setOnMenuItemClickListener { position, menu, index ->
            !runIfConnected {
                tmps.clear()
                tmps.addAll(mList)
                tmps.removeAt(position)
                syncContact(tmps)
            }
        }
        // A non-empty saved list is sent to the watch again 500 ms after setup, going through tmps
        // like every other send.
        val flag = mList.isNotEmpty()
        if (flag) {
            rootView.postDelayed({
                runIfConnected {
                    tmps.addAll(mList)
                    syncContact(tmps)
                }
            },500)
            
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_contact_list
    }

    /**
     * The picked contacts are sanitized into tmps; when nothing is shown yet, they are displayed
     * before the send finishes, otherwise the display waits for onStreamProgress.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 991) {
                runIfConnected {
                    tmps.clear()
                    tmps.addAll(ContactPicker.obtainResult(data))
                    filterData(tmps)
                    if (mList.size==0){
                        mList.addAll(tmps)
                        mListAdapter.notifyDataSetChanged()
                    }
                    syncContact(tmps)
                }
            }
        }
    }

    /**
     * Unregistering here stops BLE replies from touching the list and adapter of a destroyed
     * activity.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(bleHandleCallback)
        super.onDestroy()
    }

    fun onTitleLeftClick(view: android.view.View) {
        finish()
    }

    fun onTitleRightClick(view: android.view.View) {
        pickContact()
    }


    /**
     * The number view is set only when the contact has at least one number, and only the first
     * number is shown.
     */
    override fun initItem(holder: ViewHolder, item: ContactResult, position: Int) {
        (holder.getView(R.id.tv_name) as TextView).text = item.displayName
        if (item.phoneNumbers!=null&&item.phoneNumbers.isNotEmpty()) {
            (holder.getView(R.id.tv_number) as TextView).text = item.phoneNumbers[0].number
        }

    }

    override fun itemLayoutId(): Int {
        return R.layout.item_contact
    }
}
