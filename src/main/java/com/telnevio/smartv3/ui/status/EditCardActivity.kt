package com.telnevio.smartv3.ui.status

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.SpStore

/**
 * Chooses and orders the optional status cards: each card, as it is shown, puts its key at its position,
 * and the order is kept in the user prefs under [CARDS_KEY].
 */
class EditCardActivity : BaseActivity() {

    val dslAdapter = DslAdapter()
    private val mCards = mutableListOf<String?>()

    override fun layoutId(): Int = R.layout.activity_edit_card

    override fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = dslAdapter
        listOf(
            BloodOxygenItemInit(this), BloodPressureItemInit(this), SleepItemInit(this),
            TemperatureItemInit(this), WeightItemInit(this)
        ).forEach { init ->
            dslAdapter.addLastItem(DslAdapterItem().apply { itemLayoutId = R.layout.item_edit_card }.also(init))
        }
    }

    fun addArray(pos: Int, key: String) {
        while (mCards.size <= pos) mCards.add(null)
        mCards.remove(key)
        mCards.add(pos.coerceAtMost(mCards.size), key)
        SpStore.getUserPrefs().put(CARDS_KEY, mCards.filterNotNull().joinToString(","))
    }

    companion object {
        const val CARDS_KEY = "status_cards"
    }
}
