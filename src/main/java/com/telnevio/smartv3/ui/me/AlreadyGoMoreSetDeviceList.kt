/*
 * Same shape as AlreadyBtNameDeviceList: a JsonFieldContainer whose getDeviceList returns its own
 * mutable string list.
 */
package com.telnevio.smartv3.ui.me

import com.telnevio.smartv3.model.JsonFieldContainer

data class AlreadyGoMoreSetDeviceList(
    private val list: ArrayList<String> = arrayListOf()
):JsonFieldContainer() {
    fun getDeviceList() = list
}
