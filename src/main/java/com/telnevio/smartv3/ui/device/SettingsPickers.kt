package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.telnevio.smartv3.R
import com.telnevio.smartv3.pop.TimeRangePopup
import com.telnevio.smartv3.util.formatInterval

// The pickers the reminder screens (drink water, sedentariness, hand washing) share. Each hands
// the pick to the screen's action, which sends it to the watch only while it is connected.

/** The reminder intervals: index n is 30 * 2^n minutes. */
private val INTERVAL_STEPS = 0..3

internal fun Activity.pickInterval(onPicked: (Int) -> Unit) {
    AlertDialog.Builder(this)
        .setItems(INTERVAL_STEPS.map { formatInterval(30 shl it) }.toTypedArray()) { _, which -> onPicked(which) }
        .show()
}

/** Week days (0 = Monday) checked from [repeat]; OK hands over the checked indices. */
internal fun Activity.pickRepeat(repeat: Int, onPicked: (Set<Int>) -> Unit) {
    val checked = BooleanArray(7) { repeat and (1 shl it) != 0 }
    AlertDialog.Builder(this)
        .setMultiChoiceItems(resources.getStringArray(R.array.device_week_days), checked) { _, which, isChecked ->
            checked[which] = isChecked
        }
        .setPositiveButton(android.R.string.ok) { _, _ -> onPicked(checked.indices.filter { checked[it] }.toSet()) }
        .show()
}

internal fun Activity.pickTimeRange(
    root: View, startHour: Int, startMinute: Int, endHour: Int, endMinute: Int,
    onPicked: (Int, Int, Int, Int) -> Boolean
) {
    TimeRangePopup(this).apply {
        confirmListener = onPicked
        setTimeRange(startHour, startMinute, endHour, endMinute)
        showAtBottom(root)
    }
}
