package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleCoaching

/**
 * Edits the course CoachingsActivity handed over under BleCoaching's class name; mArg1 is its index
 * in the list, -1 for a new one. Saving keeps it in BleCache's course list and hands it back under
 * the same key.
 */
class CoachingEditActivity : BaseActivity() {

    lateinit var mCoaching: BleCoaching

    val etTitle: EditText by lazy { findViewById(R.id.me_et_coaching_title) }
    val etDescription: EditText by lazy { findViewById(R.id.me_et_coaching_description) }
    val etRepeat: EditText by lazy { findViewById(R.id.me_et_coaching_repeat) }

    override fun layoutId() = R.layout.me_activity_coaching_edit

    override fun init(savedInstanceState: Bundle?) {
        mCoaching = Gson().fromJson(SpStore.getSPUtils().getString(BleCoaching::class.java.name), BleCoaching::class.java)
            ?: BleCoaching()
    }

    override fun initView() {
        etTitle.setText(mCoaching.mTitle)
        etDescription.setText(mCoaching.mDescription)
        etRepeat.setText(mCoaching.mRepeat.toString())
    }

    fun onBottomClick(view: View) {
        val title = etTitle.text.toString().trim()
        val repeat = etRepeat.text.toString().toIntOrNull() ?: 0
        // A course needs a title, a repeat of at least 1 and at least one segment.
        if (title.isEmpty() || repeat < 1 || mCoaching.mSegments.isEmpty()) {
            ToastUtils.showLong(R.string.me_coaching_invalid)
            return
        }
        mCoaching.mTitle = title
        mCoaching.mDescription = etDescription.text.toString().trim()
        mCoaching.mRepeat = repeat
        val list = BleCache.getList(BleKey.COACHING, BleCoaching::class.java)
        if (mArg1 in list.indices) {
            list[mArg1] = mCoaching
        } else {
            // A new course takes the next free id.
            mCoaching.mId = (list.maxOfOrNull { it.mId } ?: 0) + 1
            list.add(mCoaching)
        }
        BleCache.putList(BleKey.COACHING, list)
        SpStore.getSPUtils().put(BleCoaching::class.java.name, Gson().toJson(mCoaching))
        setResult(RESULT_OK)
        finish()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
