/*
 * Holds one BleEarphoneKey copy, starting from BleCache, asks the watch for a fresh one on
 * opening, and replaces the copy whenever the watch answers a read or reports an update, redrawing
 * the eight row switches. Each entry of mRows pairs a view id with a factory that, given the new
 * switch state, builds the update to run on the connector. A tap on a row instead opens a function
 * list, whose pick goes to EarphoneKeyPopupPick. The callback is registered in init and removed in
 * onDestroy.
 */
package com.telnevio.smartv3.ui.device

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ble.BleCommandHelper.runIfConnected
import com.telnevio.smartv3.view.AbhSettingsHeader
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleEarphoneKey
import kotlin.jvm.functions.Function1

/**
 * The earphones' eight gestures (click, double, triple and long click, left and right). Each row's
 * switch turns its gesture off (0) or on; tapping the row picks the gesture's function. Every
 * change goes to the watch whole.
 */
class EarphoneKeySettingsActivity : BaseActivity() {

    var mSettings = BleCache.getObjectNotNull(BleKey.EARPHONE_KEY, BleEarphoneKey::class.java)

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadEarphoneKey(item: BleEarphoneKey) {
            mSettings = item
            updateUI()
        }

        override fun onEarphoneKeyUpdate(earphoneKey: BleEarphoneKey) {
            onReadEarphoneKey(earphoneKey)
        }
    }

    /** The rows, each with its switch's action. */
    private val mRows: List<Pair<Int, (Boolean) -> Function1<BleConnector, Unit>>> = listOf(
        R.id.item_left_click to { c -> EarphoneKeyLeftClickUpdate(this, c) },
        R.id.item_left_double_click to { c -> EarphoneKeyLeftDoubleClickUpdate(this, c) },
        R.id.item_left_triple_click to { c -> EarphoneKeyLeftTripleClickUpdate(this, c) },
        R.id.item_left_long_click to { c -> EarphoneKeyLeftLongClickUpdate(this, c) },
        R.id.item_right_click to { c -> EarphoneKeyRightClickUpdate(this, c) },
        R.id.item_right_double_click to { c -> EarphoneKeyRightDoubleClickUpdate(this, c) },
        R.id.item_right_triple_click to { c -> EarphoneKeyRightTripleClickUpdate(this, c) },
        R.id.item_right_long_click to { c -> EarphoneKeyRightLongClickUpdate(this, c) },
    )

    override fun layoutId() = R.layout.activity_earphone_key_settings

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        // The callback is added first so the reply is not missed; when the connector is not
        // available, the cached values stay on screen.
        if (BleConnector.isAvailable()) BleConnector.sendData(BleKey.EARPHONE_KEY, BleKeyFlag.READ)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.earphone_key)
        mRows.forEach { (id, update) ->
            val row = findViewById<AbhSettingsHeader>(id)
            // runIfConnected reports false when nothing was sent, and the switch is then put back
            // to its previous state so it does not show an unsent change; otherwise update builds
            // the action for the new state and runs it on the connector.
            row.mListener = { isChecked -> if (!runIfConnected { update(isChecked).invoke(it) }) row.setChecked(!isChecked) }
            // which is the position in earphone_key_functions, passed along with the tapped row to
            // EarphoneKeyPopupPick.
            row.setOnClickListener { view ->
                AlertDialog.Builder(this)
                    .setItems(resources.getStringArray(R.array.earphone_key_functions)) { _, which ->
                        EarphoneKeyPopupPick(view, this).invoke(which)
                    }
                    .show()
            }
        }
        updateUI()
    }

    /** The picked function's key value: the functions are listed in the watch's numbering, 0 being none. */
    fun indexToKey(index: Int): Int = index

    fun updateUI() {
        val values = mSettings.run {
            listOf(mLeftClick, mLeftDoubleClick, mLeftTripleClick, mLeftLongClick, mRightClick, mRightDoubleClick, mRightTripleClick, mRightLongClick)
        }
        // values lists the gestures in the same order as mRows, so both lists must change
        // together; a gesture value of 3, say, checks its row, and only 0 unchecks it.
        mRows.forEachIndexed { i, (id, _) -> findViewById<AbhSettingsHeader>(id).setChecked(values[i] != 0) }
    }

    /**
     * The View parameter is unused but kept in the signature.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Unregistered so later watch replies no longer reach a finished screen.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
