package com.telnevio.smartv3.ui.sport

import android.app.Activity
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.SpStore

/**
 * Chooses what the sport screen shows at place mArg1 (1 to 4): a grid of the data types, where the
 * types already shown cannot be picked. The order is kept in the user prefs.
 */
class SportShowDataSelectActivity : BaseDSLRecyclerActivity() {

    lateinit var sportDataOrder: SportDataOrder

    override fun layoutId(): Int = R.layout.activity_sport_show_data_select

    override fun refreshLayoutId(): Int = 0

    override fun recyclerViewId(): Int = R.id.recyclerView

    override fun onInitBaseLayoutAfter() {
        sportDataOrder = loadOrder()
        RenderAdapterAction(this)()
    }

    fun sportDataItem1() = TimeItemConfig(this)
    fun sportDataItem2() = DistanceItemConfig(this)
    fun sportDataItem3() = PaceItemConfig(this)
    fun sportDataItem4() = CaloriesItemConfig(this)
    fun sportDataItem5() = HeartRateItemConfig(this)
    fun sportDataItem6() = StepItemConfig(this)

    /** Shows [type] at this screen's place, in the stead of the type shown there, and closes. */
    fun showData(type: SportDataType) {
        val order = sportDataOrder.order
        order.entries.filter { it.value == mArg1 }.forEach { order[it.key] = 0 }
        order[type] = mArg1
        SpStore.getUserPrefs().put(ORDER_KEY, Gson().toJson(sportDataOrder))
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val ORDER_KEY = "sport_data_order"

        fun loadOrder(): SportDataOrder =
            runCatching { Gson().fromJson(SpStore.getUserPrefs().getString(ORDER_KEY), SportDataOrder::class.java) }
                .getOrNull() ?: SportDataOrder()
    }
}
