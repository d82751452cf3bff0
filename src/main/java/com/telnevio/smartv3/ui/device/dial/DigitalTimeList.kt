/*
 * Each call builds a new immutable list of seven ResourcesIdInfo entries for digital_time_0 to
 * digital_time_6, in that order, so a list index picks its drawable.
 */
package com.telnevio.smartv3.ui.device.dial

import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import functions.Action
import okhttp3.internal.immutableListOf

object DigitalTimeList : Action<List<ResourcesIdInfo>> {
    override fun invoke() = immutableListOf(
        ResourcesIdInfo(R.drawable.digital_time_0),
        ResourcesIdInfo(R.drawable.digital_time_1),
        ResourcesIdInfo(R.drawable.digital_time_2),
        ResourcesIdInfo(R.drawable.digital_time_3),
        ResourcesIdInfo(R.drawable.digital_time_4),
        ResourcesIdInfo(R.drawable.digital_time_5),
        ResourcesIdInfo(R.drawable.digital_time_6),
    )
}
