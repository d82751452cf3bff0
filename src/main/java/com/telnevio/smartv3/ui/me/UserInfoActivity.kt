/*
 * Lets the signed-in user change their avatar and nickname, and keeps the profile as a JSON
 * AppUser in SpStore. A tap on the avatar row opens AvatarSelectPopup; the camera choice first
 * asks for camera permission, then CropHelper crops the image and onCropped base64-encodes it and
 * posts it with a loading popup. The server's answer passes through AvatarUploadListener and
 * AvatarUploadCallback into userCallback. Nickname edits go through updateUser to the same
 * endpoint and the same userCallback, which stores the returned user and redraws the screen.
 * CropHelper only finishes its steps because onActivityResult forwards results to it.
 */
package com.telnevio.smartv3.ui.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.io.files.AppFiles
import com.androidnetworking.AndroidNetworking
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.extension.PermissionStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.AppUserUpdate
import com.telnevio.smartv3.pop.AvatarSelectPopup
import com.telnevio.smartv3.pop.EditPopup
import com.telnevio.smartv3.util.SpStore
import measure.CropHelper
import permission.PermissionHelper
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

    /**
     * Passes the error text to NetWorkUtils together with the wrapped callback and the loading
     * popup.
     */
    override fun handleError(error: String) {
        NetWorkUtils.errorData(error, callback, loadPopup)
    }

    override fun handleResponse(response: Response<AppUser>?) {
        val user = response
        LogUtils.d(user.toString())
        // A null response is replaced by an empty Response with code -1000, so the check still
        // runs and the wrapped callback is still reached through it.
        NetWorkUtils.responseWhenCheck(activity, user ?: Response<AppUser>().apply {
            code = -1000
        }, callback)
        // Dismissed after the check, whatever its result; it is nullable because no popup may have
        // been given.
        loadPopup?.dismiss()
    }
}

/**
 * Adapts AndroidNetworking's parsed-result listener to ResponseCallback, so the upload reuses the
 * same callback chain as other requests.
 */
class AvatarUploadListener(private val callback: ResponseCallback<Response<AppUser>>) :
    ParsedRequestListener<Response<AppUser>> {
    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        // anError is nullable, and Kotlin's toString on null gives the text "null".
        callback.handleError(anError.toString())
    }
}

/**
 * Receives the camera permission result; false does nothing, so the selection popup just stays
 * open.
 */
class SelectAvatarCameraListener(private val activity: UserInfoActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.mCrop.cropFromCamera()
        }
    }
}

/**
 * The album button always calls this with true, because the gallery path requests no permission.
 */
class SelectAvatarAlbumListener(private val activity: UserInfoActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it)
            activity.mCrop.cropFromGallery()
    }
}

/**
 * The signed-in user's profile: avatar (camera or gallery, cropped, then uploaded) and nickname,
 * each saved on the server and kept as the stored AppUser.
 */
class UserInfoActivity : BaseActivity() {

    /**
     * Replaced as a whole by userCallback after each successful update; its identity is sent with
     * every request.
     */
    lateinit var mAppUser: AppUser

    lateinit var mCrop: CropHelper

    var mNicknamePopup: EditPopup? = null

    private var mAvatarPopup: AvatarSelectPopup? = null

    private val ivAvatar: ImageView by lazy { findViewById(R.id.me_iv_avatar) }
    private val tvNickname: TextView by lazy { findViewById(R.id.me_tv_nickname) }
    private val tvUserName: TextView by lazy { findViewById(R.id.me_tv_user_name) }

    override fun layoutId() = R.layout.me_activity_user_info

    override fun init(savedInstanceState: Bundle?) {
        // Reads the user stored under the AppUser class name, the same key userCallback writes;
        // when nothing parses to a user, a blank AppUser is used.
        mAppUser = Gson().fromJson(SpStore.userPrefs.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        mCrop = CropHelper(this, object : CropHelper.Callback {
            // These getters are evaluated on each access, so CropHelper reads the current AppFiles
            // locations.
            override val inputUri: Uri get() = AppFiles.uri(AppFiles.cropSourceFile)
            override val result: Uri get() = Uri.fromFile(AppFiles.cropResultFile)
            override fun onCropped(uri: Uri) {
                // The selection popup stays open until a crop completes.
                mAvatarPopup?.dismiss()
                uploadAvatar(uri)
            }
        })
    }

    override fun initView() {
        showUser()
        findViewById<View>(R.id.me_ll_avatar).setOnClickListener { selectAvatar() }
        findViewById<View>(R.id.me_ll_nickname).setOnClickListener { editNickname() }
    }

    private fun showUser() {
        tvNickname.text = mAppUser.nickname
        tvUserName.text = mAppUser.userName
        // The avatar is drawn from the last local crop result, not from the server's user data,
        // and is left unchanged when no crop file exists.
        if (AppFiles.cropResultFile.exists()) {
            ivAvatar.setImageBitmap(BitmapFactory.decodeFile(AppFiles.cropResultFile.path))
        }
    }

    private fun selectAvatar() {
        mAvatarPopup = AvatarSelectPopup(this).apply {
            cameraListener = {
                PermissionHelper.request(PermissionUtils.permission(Manifest.permission.CAMERA)) {
                    // Only a GRANTED status opens the camera; every other status becomes false.
                    SelectAvatarCameraListener(this@UserInfoActivity)(it == PermissionStatus.GRANTED)
                }
            }
            albumListener = { SelectAvatarAlbumListener(this@UserInfoActivity)(true) }
        }
        mAvatarPopup?.showAtBottom(window.decorView)
    }

    private fun editNickname() {
        mNicknamePopup = EditPopup(this).apply {
            titleRes = R.string.me_nickname
            editText.setText(mAppUser.nickname)
            confirmListener = { text ->
                // An empty or unchanged nickname is refused and the popup stays open.
                val nickname = text.trim()
                if (nickname.isEmpty() || nickname == mAppUser.nickname) false
                else {
                    // Returning true lets the popup close before the server answers; a failed
                    // update is then shown as a toast by userCallback.
                    updateUser(mapOf(AppUserUpdate.NICK_NAME to nickname))
                    true
                }
            }
        }
        mNicknamePopup?.showAtBottom(window.decorView)
    }

    /** Sends [fields] of the user to the server; its answer becomes the stored user. */
    fun updateUser(fields: Map<String, String>) {
        // Map plus adds the identity entry last, so it overrides any identity key in fields; for
        // example, a one-entry nickname map becomes two entries.
        val body = fields + (Api.IDENTITY to mAppUser.identity)
        NetWorkUtils.post(AppUserUpdate.URL, body, userCallback, NetWorkUtils.getHeadersMap(), this)
    }

    private fun uploadAvatar(uri: Uri) {
        // A null stream ends the upload without any message; the whole file is read into memory.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // Sent as a data URI; NO_WRAP keeps the base64 text free of line breaks.
        val avatar = "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, AppUserUpdate.URL) + AppUserUpdate.URL
        // Unlike updateUser, this builds the request directly, sends identity and avatar as form
        // body parameters, and attaches its own loading popup.
        AndroidNetworking.post(url)
            .addHeaders(NetWorkUtils.getHeadersMap())
            .addBodyParameter(mapOf(Api.IDENTITY to mAppUser.identity, AppUserUpdate.AVATAR to avatar))
            .build()
            .getAsParsed(object : TypeToken<Response<AppUser>>() {},
                AvatarUploadListener(AvatarUploadCallback(this, userCallback, NetWorkUtils.loadPopup(this, null))))
    }

    private val userCallback = object : ResponseCallback<Response<AppUser>> {
        override fun handleResponse(response: Response<AppUser>?) {
            // A missing response or missing data leaves the current user and the screen unchanged.
            val user = response?.data ?: return
            mAppUser = user
            // Stored as JSON under the class name, which init reads back on the next launch.
            SpStore.userPrefs.put(AppUser::class.java.name, Gson().toJson(user))
            showUser()
        }

        override fun handleError(error: String) {
            ToastUtils.showLong(error)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so CropHelper can continue its camera, gallery and crop steps and reach
        // onCropped.
        mCrop.onActivityResult(requestCode, resultCode, data)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
