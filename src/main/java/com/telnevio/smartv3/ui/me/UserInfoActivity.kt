package com.telnevio.smartv3.ui.me

import android.app.Activity
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.pop.LoadPopup
import RequestMode.ResponseCallback

/**
 * 上傳頭貼後回調
 */
class AvatarUploadCallback(
    private val activity: Activity,
    private val callback: ResponseCallback<Response<AppUser>>,
    private val loadPopup: LoadPopup?
) :
    ResponseCallback<Response<AppUser>> {

    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadPopup)
    }

    override fun handleResponse(response: Response<AppUser>?) {
        val user = response
        LogUtils.d(user.toString())
        // A null response is replaced by one with code -1000, so responseWhenCheck always receives
        // a non-null response.
        NetWorkUtils.responseWhenCheck(activity, user ?: Response<AppUser>().apply {
            code = -1000
        }, callback)
        // Dismissed only after the callback is handled; on error the popup is passed to errorData
        // instead.
        loadPopup?.dismiss()
    }
}

class AvatarUploadListener(private val callback: ResponseCallback<Response<AppUser>>) :
    ParsedRequestListener<Response<AppUser>> {
    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        // A null error still reaches the callback, as the text "null".
        callback.handleError(anError.toString())
    }
}

class SelectAvatarCameraListener(private val activity: UserInfoActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // When false, no crop is started.
        if (it) {
            activity.mCrop.cropFromCamera()
        }
    }
}

class SelectAvatarAlbumListener(private val activity: UserInfoActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it)
            activity.mCrop.cropFromGallery()
    }
}
