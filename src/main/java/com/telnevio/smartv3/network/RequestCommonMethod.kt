package com.telnevio.smartv3.network

import RequestMode.ResponseCallback
import com.google.gson.Gson
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.util.SpStore
import com.valrevia.smable3.component.BleCache

/**
 * Requests several screens make alike.
 */
object RequestCommonMethod {
    /**
     * Records the bound watch (its name, MAC address and firmware flag) with the signed-in user
     * (/appuser/update_device_info); [callback] gets the answer's data, or the error code.
     */
    fun updateDeviceInfo(callback: ResponseCallback<String>) {
        val user = Gson().fromJson(SpStore.userPrefs.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        val body = mapOf(
            Api.IDENTITY to user.identity,
            Api.BLE_NAME to BleCache.mBleName,
            Api.MAC_ADDRESS to BleCache.mBleAddress,
            Api.FIRMWARE_FLAG to BleCache.mFirmwareFlag
        )
        NetWorkUtils.post("/appuser/update_device_info", body, object : ResponseCallback<Response<String>> {
            override fun handleResponse(response: Response<String>?) {
                if (response?.code == NetWorkUtils.CODE_SUCCESS) callback.handleResponse(response.data)
                else callback.handleError((response?.code ?: NetWorkUtils.CODE_NO_RESPONSE).toString())
            }

            override fun handleError(error: String) {
                callback.handleError(error)
            }
        })
    }
}
