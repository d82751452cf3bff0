/*
 * Each call builds a new immutable list of six ResourcesIdInfo entries for
 * dial_customize_point_2_0 to dial_customize_point_2_5, in that order, so a list position picks
 * its pointer drawable.
 */
package com.telnevio.smartv3.ui.device.dial

import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.ResourcesIdInfo
import functions.Action
import okhttp3.internal.immutableListOf

object PointerList : Action<List<ResourcesIdInfo>> {
    override fun invoke() = immutableListOf(
        ResourcesIdInfo(R.drawable.dial_customize_point_2_0),
        ResourcesIdInfo(R.drawable.dial_customize_point_2_1),
        ResourcesIdInfo(R.drawable.dial_customize_point_2_2),
        ResourcesIdInfo(R.drawable.dial_customize_point_2_3),
        ResourcesIdInfo(R.drawable.dial_customize_point_2_4),
        ResourcesIdInfo(R.drawable.dial_customize_point_2_5),
    )
}
