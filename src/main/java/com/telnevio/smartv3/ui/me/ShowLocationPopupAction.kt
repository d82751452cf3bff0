/*
 * Boolean callback that ignores its argument and posts the show_location_popup event.
 */
package com.telnevio.smartv3.ui.me

import com.telnevio.smartv3.util.EventBusUtils

object ShowLocationPopupAction : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        EventBusUtils.postEvent("show_location_popup")
    }
}
