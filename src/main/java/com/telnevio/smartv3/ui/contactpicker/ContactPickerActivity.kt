/*
 * Reads the picker's extras (the maximum count, title, limit and selected contacts), loads the
 * contacts once READ_CONTACTS is granted, and shows them in a multiple-choice list. Rows of the
 * Data table are merged per contact ID, filtered, sorted and shown. The given contacts are ticked
 * again, and "done" writes the ticked ones back as JSON under the result extra.
 */
package com.telnevio.smartv3.ui.contactpicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.ContactGroupComparator

/**
 * The phone's contacts (those with a number when limited to PHONE), sorted by index group, with
 * the given ones ticked. At most the given count can be ticked; "done" returns the ticked ones.
 */
class ContactPickerActivity : BaseActivity() {
    private val listView by lazy { findViewById<ListView>(R.id.list_view) }
    private val contacts = ArrayList<ContactResult>()
    private var maxSelectCount = Int.MAX_VALUE

    override fun layoutId() = R.layout.activity_contact_picker

    override fun initView() {
        maxSelectCount = intent.getIntExtra(ContactPicker.EXTRA_MAX, Int.MAX_VALUE)
        intent.getStringExtra(ContactPicker.EXTRA_TITLE)?.let { findViewById<TextView>(R.id.abh_title_center).text = it }
        listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        listView.setOnItemClickListener { _, _, position, _ ->
            if (listView.checkedItemCount > maxSelectCount) {
                listView.setItemChecked(position, false)
                ToastUtils.showLong(getString(R.string.picker_limit, maxSelectCount))
            }
        }
        // Without the permission, loading waits for onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            load()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the permission is refused, nothing loads and the list stays empty.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) load()
    }

    private fun load() {
        // The Data table has one row per data item, so a contact appears on several rows. Keying
        // by contact ID merges them, and the map keeps the order in which contacts were first
        // seen.
        val byId = LinkedHashMap<Long, ContactResult>()
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Data.MIMETYPE), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // The name comes from the first row seen for the contact. A null name becomes ""
                // and falls in group "#".
                val name = cursor.getString(1) ?: ""
                val contact = byId.getOrPut(cursor.getLong(0)) { ContactResult(name, mutableListOf(), groupOf(name)) }
                // Only phone-type rows add a number, because other kinds of rows use the same
                // column for their own data.
                if (cursor.getString(3) == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                    cursor.getString(2)?.let { contact.phoneNumbers.add(ContactResult.PhoneNumber(it)) }
                }
            }
        }
        val limit = intent.getStringExtra(ContactPicker.EXTRA_LIMIT)
        contacts.clear()
        // With the PHONE limit, contacts without a number are dropped; any other limit keeps all
        // of them. Contacts with equal groups are ordered by display name.
        contacts.addAll(byId.values.filter { limit != LimitColumn.PHONE.name || it.phoneNumbers.isNotEmpty() }
            .sortedWith(ContactGroupComparator().thenBy { it.displayName }))
        // List positions match the indexes in contacts, which the click check and the result
        // filter rely on.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice,
            contacts.map { "${it.displayName}  ${it.phoneNumbers.firstOrNull()?.number ?: ""}" })
        val selected = ContactPicker.fromJson(intent.getStringExtra(ContactPicker.EXTRA_SELECTED))
        contacts.forEachIndexed { i, c ->
            if (selected.any { it.displayName == c.displayName && it.phoneNumbers.firstOrNull() == c.phoneNumbers.firstOrNull() }) {
                listView.setItemChecked(i, true)
            }
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    /** Returns the ticked contacts. */
    fun onTitleRightClick(view: View) {
        val checked = listView.checkedItemPositions
        // Indexes with no entry read as unticked.
        val result = contacts.filterIndexed { i, _ -> checked?.get(i) == true }
        setResult(Activity.RESULT_OK, Intent().putExtra(ContactPicker.EXTRA_RESULT, ContactPicker.toJson(result)))
        finish()
    }

    companion object {
        /** The name's first letter, upper-cased, or "#" when it does not start with a letter. */
        fun groupOf(name: String): String {
            // The name is trimmed first, so " bob" gives "B", while "" and "7up" give "#".
            val first = name.trim().firstOrNull() ?: return "#"
            return if (first.isLetter()) first.uppercaseChar().toString() else "#"
        }
    }
}
