/*
 * Row click handler that asks the activity to show step data.
 */
package com.telnevio.smartv3.ui.sport

import android.view.View

class StepClick(private val activity: SportShowDataSelectActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.showData(SportDataType.STEP)
    }
}
