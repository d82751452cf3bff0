package com.telnevio.smartv3.ui.ai

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AIFunction
import com.telnevio.smartv3.model.searchAIFunction
import com.telnevio.smartv3.util.SpStore

/**
 * Searches the AI functions. With nothing typed it shows the search history ([TYPE_RECORDS]);
 * while typing, the matching titles ([TYPE_FILLING]); a submitted search is kept in the history
 * and shows the history and the matching functions ([TYPE_RESULT]). A found function runs on a
 * click.
 */
class SearchFuncActivity : BaseDSLRecyclerActivity() {
    /** What the list shows: [TYPE_RECORDS], [TYPE_RESULT] or [TYPE_FILLING]. */
    var mAdapterType = TYPE_RECORDS

    /** The searches made before, newest first (kept in the user prefs). */
    var mRecords: MutableList<String>? = null

    private lateinit var input: EditText

    override fun layoutId(): Int = R.layout.activity_search_func

    override fun refreshLayoutId(): Int = 0

    override fun recyclerViewId(): Int = R.id.ai_search_list

    override fun init(savedInstanceState: Bundle?) {
        mRecords = try {
            Gson().fromJson<MutableList<String>>(
                SpStore.getUserPrefs().getString(KEY_RECORDS),
                object : TypeToken<MutableList<String>>() {}.type
            )
        } catch (e: Exception) {
            null
        } ?: mutableListOf()
    }

    override fun initView() {
        super.initView()
        input = findViewById(R.id.ai_search_input)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                search(s.toString(), false)
            }
        })
        input.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString(), true)
                true
            } else {
                false
            }
        }
        findViewById<android.view.View>(R.id.ai_search_go).setOnClickListener {
            search(input.text.toString(), true)
        }
        showData(listOf())
    }

    /**
     * Searches [key]: a submitted search is kept in the history and shows the results; a search
     * being typed shows the matching titles; a blank key shows the history.
     */
    fun search(key: String, submit: Boolean) {
        mAdapterType = when {
            key.isBlank() -> TYPE_RECORDS
            submit -> TYPE_RESULT
            else -> TYPE_FILLING
        }
        if (mAdapterType == TYPE_RESULT) saveRecords(key.trim())
        showData(searchAIFunction(key))
    }

    private fun showData(list: List<AIFunction>) {
        dslAdapter.clearAllItems()
        ShowDataLambda(this, dslAdapter, list).invoke()
    }

    /** Puts [title] first in the history (once), keeping the newest [MAX_RECORDS]. */
    fun saveRecords(title: String) {
        val records = mRecords ?: mutableListOf<String>().also { mRecords = it }
        records.remove(title)
        records.add(0, title)
        while (records.size > MAX_RECORDS) records.removeAt(records.size - 1)
        SpStore.getUserPrefs().put(KEY_RECORDS, Gson().toJson(records))
    }

    /** Empties the history. */
    fun clearRecords() {
        mRecords?.clear()
        SpStore.getUserPrefs().remove(KEY_RECORDS)
        if (mAdapterType != TYPE_FILLING) showData(searchAIFunction(input.text.toString()))
    }

    companion object {
        const val TYPE_RECORDS = 253
        const val TYPE_RESULT = 254
        const val TYPE_FILLING = 255
        const val MAX_RECORDS = 10
        private const val KEY_RECORDS = "AI_SEARCH_RECORDS"
    }
}
