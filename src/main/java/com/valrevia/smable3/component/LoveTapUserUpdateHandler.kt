package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLoveTapUser

/**
 * Created by BleConnector's handleData. Passes the captured user to onLoveTapUserUpdate on each callback.
 */
internal class LoveTapUserUpdateHandler(private val loveTapUser: BleLoveTapUser) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onLoveTapUserUpdate(loveTapUser)
    }
}
