/*
 * Click handler that asks the activity to show pace as a selected sport data type.
 */
package com.telnevio.smartv3.ui.sport

class PaceItemClick(private val activity: SportShowDataSelectActivity) : (android.view.View) -> kotlin.Unit {
    override fun invoke(view: android.view.View) {
        activity.showData(SportDataType.PACE)
    }
}
