package com.telnevio.smartv3.ui.status

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.status.fragment.CaloriesWeekFragment
import com.telnevio.smartv3.ui.status.fragment.WeightRecordsFragment
import com.telnevio.smartv3.ui.status.item.loadFragmentToMain
import com.telnevio.smartv3.util.SpStore
import eventbus.EventBusProvider
import eventbus.EventTag

/**
 * The status tab: steps, calories and heart rate, then the optional cards in the order EditCardActivity
 * keeps (all of them until the user chooses). A card opens its details; the list is drawn again when the
 * watch sync saves new records.
 */
class NoiseFitStatusFragment : MainStatusFragment() {

    override fun onInitBaseLayoutAfter() {
        mStatus = cards()
        EventBusProvider.eventBus().register(this)
        showStatus(0)
        mView.findViewById<View>(R.id.btEditCards).setOnClickListener {
            startActivityForResult(Intent(requireActivity(), EditCardActivity::class.java), StatusRequestCodes.REQUEST_CODE)
        }
    }

    /** Back from EditCardActivity: the cards in their new order. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == StatusRequestCodes.REQUEST_CODE) {
            mStatus = cards()
            dslAdapter.clearItems()
            showStatus(0)
        }
    }

    override fun onDestroyView() {
        EventBusProvider.eventBus().unregister(this)
        super.onDestroyView()
    }

    private fun cards(): MutableList<StatusItem> {
        val chosen = SpStore.getUserPrefs().getString(EditCardActivity.CARDS_KEY, "")
            .split(",").filter { it.isNotEmpty() }
            .ifEmpty { OPTIONAL }
        return (listOf(StatusItem.STEPS, StatusItem.CALORIES, StatusItem.HEART_RATE) + chosen).map { key ->
            StatusItem(key).apply { itemClick = { open(key) } }
        }.toMutableList()
    }

    private fun open(key: String) {
        when (key) {
            StatusItem.CALORIES -> showDetails(CaloriesWeekFragment())
            StatusItem.WEIGHT -> showDetails(WeightRecordsFragment())
            StatusItem.HEART_RATE -> measure(RealTimeMeasurementActivity.TYPE_HEARTRATE)
            StatusItem.BLOOD_PRESSURE -> measure(RealTimeMeasurementActivity.TYPE_BLOOD_PRESSURE)
            StatusItem.BLOOD_OXYGEN -> measure(RealTimeMeasurementActivity.TYPE_BLOOD_OXYGEN)
        }
    }

    private fun showDetails(fragment: Fragment) {
        fragment.arguments = Bundle()
        loadFragmentToMain(requireActivity() as AppCompatActivity, fragment)
    }

    private fun measure(type: Int) {
        startActivity(Intent(requireActivity(), RealTimeMeasurementActivity::class.java).putExtra("mArg1", type))
    }

    @EventTag(tag = "activity_change")
    fun onActivityChange() = refresh()

    @EventTag(tag = "heart_rate_change")
    fun onHeartRateChange() = refresh()

    @EventTag(tag = "blood_pressure_change")
    fun onBloodPressureChange() = refresh()

    @EventTag(tag = "blood_oxygen_change")
    fun onBloodOxygenChange() = refresh()

    @EventTag(tag = "sleep_change")
    fun onSleepChange() = refresh()

    @EventTag(tag = "temperature_change")
    fun onTemperatureChange() = refresh()

    @EventTag(tag = "weight_change")
    fun onWeightChange() = refresh()

    private fun refresh() {
        if (view != null) RenderStatusAction(this)()
    }

    companion object {
        private val OPTIONAL = listOf(
            StatusItem.BLOOD_OXYGEN, StatusItem.BLOOD_PRESSURE, StatusItem.SLEEP, StatusItem.TEMPERATURE, StatusItem.WEIGHT
        )
    }
}
