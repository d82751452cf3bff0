package com.telnevio.smartv3.ui.status

import androidx.recyclerview.widget.ItemTouchHelper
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
        // The cards open in the kept order, so that binding them keeps it.
        val kept = SpStore.getUserPrefs().getString(CARDS_KEY, "").split(",")
        listOf(
            StatusItem.BLOOD_OXYGEN to BloodOxygenItemInit(this), StatusItem.BLOOD_PRESSURE to BloodPressureItemInit(this),
            StatusItem.SLEEP to SleepItemInit(this), StatusItem.TEMPERATURE to TemperatureItemInit(this),
            StatusItem.WEIGHT to WeightItemInit(this)
        ).sortedBy { (key, _) -> kept.indexOf(key).let { if (it < 0) Int.MAX_VALUE else it } }.forEach { (_, init) ->
            dslAdapter.addLastItem(DslAdapterItem().apply { itemLayoutId = R.layout.item_edit_card }.also(init))
        }
        // A long press picks a card up and dragging moves it; each card then records its new place as it is bound.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                dslAdapter.dataItems.add(target.adapterPosition, dslAdapter.dataItems.removeAt(viewHolder.adapterPosition))
                dslAdapter.notifyDataChanged()
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(recyclerView)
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
