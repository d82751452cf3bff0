/*
 * The OK button's listener checks the account, code and new password, posts them with the default
 * project id through NetWorkUtils.post, and on success closes the page. Every failure is written
 * into the error text view through start_error_failed, whether it comes from the network layer or
 * from a non-success reply code.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.ResetPassword

/**
 * Sets a new password for an account with the verification code sent to it
 * (/appuser/reset_password); done, the page closes back to the login.
 */
class ResetPasswordActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_reset_password

    override fun initView() {
        val etAccount = findViewById<EditText>(R.id.reset_password_account)
        val etCode = findViewById<EditText>(R.id.reset_password_code)
        val etPassword = findViewById<EditText>(R.id.reset_password_password)
        val tvError = findViewById<TextView>(R.id.reset_password_error)
        findViewById<Button>(R.id.reset_password_ok).setOnClickListener {
            val account = etAccount.text.toString().trim()
            val code = etCode.text.toString().trim()
            val password = etPassword.text.toString()
            // Account and code are trimmed, so spaces alone count as empty; the password is not
            // trimmed, so a password of only spaces passes this check and is sent as typed.
            if (account.isEmpty() || code.isEmpty() || password.isEmpty()) {
                return@setOnClickListener tvError.setText(R.string.start_error_fields)
            }
            val body = mapOf(
                ResetPassword.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
                ResetPassword.USER_NAME to account,
                ResetPassword.VERIFICATION_CODE to code,
                ResetPassword.PASSWORD to password
            )
            NetWorkUtils.post(ResetPassword.URL, body, object : ResponseCallback<Response<Any>> {
                override fun handleResponse(response: Response<Any>?) {
                    // Any code other than CODE_SUCCESS, or a null response, goes through
                    // handleError as text; a null response shows "null".
                    if (response?.code == NetWorkUtils.CODE_SUCCESS) finish() else handleError(response?.code.toString())
                }

                override fun handleError(error: String) {
                    // The page stays open, so the fields can be corrected and sent again.
                    tvError.text = getString(R.string.start_error_failed, error)
                }
            }, null, this)
        }
    }
}
