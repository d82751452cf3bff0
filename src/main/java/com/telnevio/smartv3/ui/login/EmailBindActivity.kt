/*
 * Checks the typed address and code on the device, then posts them with the stored user's
 * identity. A success code moves on to personal information, and the skip link moves on the same
 * way after setting its flag. A refusal or failure leaves the page open and shows the reason in
 * the error line.
 */
package com.telnevio.smartv3.ui.login

import RequestMode.ResponseCallback
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.SetEmail
import com.telnevio.smartv3.util.SpStore

/**
 * Binds an e-mail address to the new account (/appuser/set_email). Skipping stores
 * IS_SKIP_SET_EMAIL, so the page is not offered again; either way personal information follows.
 */
class EmailBindActivity : BaseActivity() {

    private lateinit var tvError: TextView

    override fun layoutId() = R.layout.activity_email_bind

    override fun initView() {
        tvError = findViewById(R.id.email_bind_error)
        val etEmail = findViewById<EditText>(R.id.email_bind_email)
        val etCode = findViewById<EditText>(R.id.email_bind_code)
        // An account name that looks like an address (it contains '@') is offered as the address
        // to bind.
        if (LoginFlow.appUser.userName.contains('@')) etEmail.setText(LoginFlow.appUser.userName)
        findViewById<Button>(R.id.email_bind_ok).setOnClickListener {
            val email = etEmail.text.toString().trim()
            val code = etCode.text.toString().trim()
            // Only the '@' is checked here; anything else about the address is left to the server.
            if (!email.contains('@')) return@setOnClickListener tvError.setText(R.string.start_error_email)
            if (code.isEmpty()) return@setOnClickListener tvError.setText(R.string.start_error_code)
            val body = mapOf(
                SetEmail.IDENTITY to LoginFlow.appUser.identity,
                SetEmail.EMAIL to email,
                SetEmail.VERIFICATION_CODE to code
            )
            NetWorkUtils.post(SetEmail.URL, body, object : ResponseCallback<Response<Any>> {
                override fun handleResponse(response: Response<Any>?) {
                    // Any code other than CODE_SUCCESS, or a missing response, goes to
                    // handleError; a missing response shows as "null".
                    if (response?.code == NetWorkUtils.CODE_SUCCESS) next() else handleError(response?.code.toString())
                }

                override fun handleError(error: String) {
                    tvError.text = getString(R.string.start_error_failed, error)
                }
            }, null, this)
        }
        findViewById<TextView>(R.id.email_bind_skip).setOnClickListener {
            SpStore.User.put(LoginFlow.IS_SKIP_SET_EMAIL, true)
            next()
        }
    }

    /**
     * Closing this page means back does not return to it from personal information.
     */
    private fun next() {
        ProjectManager.openPersonalInfo(this)
        finish()
    }
}
