package com.telnevio.smartv3.ui.contactpicker

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Opens [ContactPickerActivity] for a result: the contacts chosen, as [obtainResult] reads them back.
 */
object ContactPicker {
    internal const val EXTRA_SELECTED = "selected"
    internal const val EXTRA_MAX = "max"
    internal const val EXTRA_TITLE = "title"
    internal const val EXTRA_LIMIT = "limit"
    internal const val EXTRA_RESULT = "result"

    private val listType = object : TypeToken<ArrayList<ContactResult>>() {}.type

    internal fun toJson(list: List<ContactResult>): String = Gson().toJson(list, listType)

    internal fun fromJson(json: String?): ArrayList<ContactResult> =
        if (json.isNullOrEmpty()) ArrayList() else Gson().fromJson(json, listType)

    /** The contacts chosen in the picker; none when it was left without a choice. */
    fun obtainResult(data: Intent?): ArrayList<ContactResult> = fromJson(data?.getStringExtra(EXTRA_RESULT))

    class Builder(private val activity: Activity) {
        private var maxSelectCount = Int.MAX_VALUE
        private var titleText: String? = null
        private var selected: List<ContactResult> = listOf()
        private var limit = LimitColumn.NONE

        // Looks of the list (scrollbar, track, icon and bubble colors, choice mode, loading style):
        // the plain picker has one look, so these are taken and left as they are.
        fun hideScrollbar(hide: Boolean) = this
        fun showTrack(show: Boolean) = this
        fun searchIconColor(color: Int) = this
        fun setChoiceMode(mode: Int) = this
        fun bubbleTextColor(color: Int) = this
        fun setLoadingType(type: Int) = this

        fun setMaxSelectCount(count: Int) = apply { maxSelectCount = count }
        fun setTitleText(text: String) = apply { titleText = text }
        fun setSelectedContacts(contacts: List<ContactResult>) = apply { selected = contacts }
        fun limitToColumn(column: LimitColumn) = apply { limit = column }

        fun showPickerForResult(requestCode: Int) {
            val intent = Intent(activity, ContactPickerActivity::class.java)
                .putExtra(EXTRA_SELECTED, toJson(selected))
                .putExtra(EXTRA_MAX, maxSelectCount)
                .putExtra(EXTRA_TITLE, titleText)
                .putExtra(EXTRA_LIMIT, limit.name)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
