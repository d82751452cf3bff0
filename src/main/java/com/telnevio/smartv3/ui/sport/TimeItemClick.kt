package com.telnevio.smartv3.ui.sport

/**
 * The clicked view is unused; only the time type is passed on.
 */
class TimeItemClick(private val activity: SportShowDataSelectActivity) : (android.view.View) -> kotlin.Unit {
    override fun invoke(view: android.view.View) {
        activity.showData(SportDataType.TIME)
    }
}
