/*
 * Holds a mutable list of strings, empty by default, extending JsonFieldContainer.
 */
package com.telnevio.smartv3.ui.me

import com.telnevio.smartv3.model.JsonFieldContainer
import java.util.ArrayList

data class AlreadyReadLogDeviceList(
    val list: ArrayList<String> = arrayListOf(),
) : JsonFieldContainer()
