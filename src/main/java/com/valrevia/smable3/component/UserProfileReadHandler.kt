package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleUserProfile

/**
 * Created by BleConnector's handleData. Passes the captured profile to onReadUserProfile on each callback.
 */
internal class UserProfileReadHandler(private val userProfile: BleUserProfile) : (BleHandleCallback) -> Unit {

    override fun invoke(it: BleHandleCallback) {
        it.onReadUserProfile(userProfile)
    }
}
