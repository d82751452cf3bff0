/*
 * Collects the account and either a password or a verification code, checks that the fields are
 * filled, and posts one of three requests through the shared post helper. The byCode flag, toggled
 * by the mode link, decides which field shows and which sign-in request is sent; sign-up reads all
 * three fields. Every request carries the default project id and clears the old error first. When
 * a user is returned, it is stored, navigation is handed to LoginFlow, and this screen closes.
 */
package com.telnevio.smartv3.ui.login

import RequestMode.ResponseCallback
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.RegisterVerificationCode
import com.telnevio.smartv3.network.SignInByVerificationCode
import com.telnevio.smartv3.network.Signin

/**
 * Sign-in and sign-up, by password or by verification code. A signed-in user is stored and the
 * main screen opens; a new account goes on to the e-mail and personal information pages. A
 * refused call shows its reason under the fields.
 */
class LoginActivity : BaseActivity() {

    private lateinit var etAccount: EditText
    private lateinit var etPassword: EditText
    private lateinit var etCode: EditText
    private lateinit var tvError: TextView
    private lateinit var tvMode: TextView
    /**
     * False at start, so the password field shows first; the mode link flips it.
     */
    private var byCode = false

    override fun layoutId() = R.layout.activity_login

    override fun initView() {
        etAccount = findViewById(R.id.login_account)
        etPassword = findViewById(R.id.login_password)
        etCode = findViewById(R.id.login_code)
        tvError = findViewById(R.id.login_error)
        tvMode = findViewById(R.id.login_mode)
        showMode()
        tvMode.setOnClickListener {
            byCode = !byCode
            showMode()
        }
        findViewById<Button>(R.id.login_sign_in).setOnClickListener { signIn() }
        findViewById<Button>(R.id.login_sign_up).setOnClickListener { signUp() }
        findViewById<TextView>(R.id.login_forgot).setOnClickListener {
            ProjectManager.openResetPassword(this)
        }
        findViewById<TextView>(R.id.login_server).setOnClickListener {
            ProjectManager.openServerSelect(this)
        }
    }

    private fun showMode() {
        etPassword.visibility = if (byCode) View.GONE else View.VISIBLE
        etCode.visibility = if (byCode) View.VISIBLE else View.GONE
        // The link names the other mode, the one a tap switches to.
        tvMode.setText(if (byCode) R.string.start_login_by_password else R.string.start_login_by_code)
    }

    private fun signIn() {
        val account = etAccount.text.toString().trim()
        if (account.isEmpty()) return showError(getString(R.string.start_error_account))
        if (byCode) {
            val code = etCode.text.toString().trim()
            if (code.isEmpty()) return showError(getString(R.string.start_error_code))
            post(SignInByVerificationCode.URL, mapOf(
                SignInByVerificationCode.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
                SignInByVerificationCode.USER_NAME to account,
                SignInByVerificationCode.VERIFICATION_CODE to code
            ), false)
        } else {
            // The password is taken as typed, without trimming, unlike the account and the code.
            val password = etPassword.text.toString()
            if (password.isEmpty()) return showError(getString(R.string.start_error_password))
            post(Signin.URL, mapOf(
                Signin.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
                Signin.USER_NAME to account,
                Signin.PASSWORD to password
            ), false)
        }
    }

    /** A new account needs the account, a password and the verification code sent to it. */
    private fun signUp() {
        val account = etAccount.text.toString().trim()
        val password = etPassword.text.toString()
        val code = etCode.text.toString().trim()
        // Checks stop at the first empty field, so only one error shows, and nothing is posted
        // until all three are filled. The nickname sent is the account up to its first '@', or the
        // whole account if it has none.
        when {
            account.isEmpty() -> showError(getString(R.string.start_error_account))
            password.isEmpty() -> showError(getString(R.string.start_error_password))
            code.isEmpty() -> showError(getString(R.string.start_error_code))
            else -> post(RegisterVerificationCode.URL, mapOf(
                RegisterVerificationCode.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
                RegisterVerificationCode.USER_NAME to account,
                RegisterVerificationCode.NICK_NAME to account.substringBefore('@'),
                RegisterVerificationCode.PASSWORD to password,
                RegisterVerificationCode.VERIFY_PASSWORD to password,
                RegisterVerificationCode.VERIFICATION_CODE to code
            ), true)
        }
    }

    /**
     * newAccount chooses where a success leads. True (passed only by signUp) goes through
     * LoginFlow.afterSignUp to the e-mail or personal information page; false opens the main
     * screen.
     */
    private fun post(path: String, body: Map<String, String>, newAccount: Boolean) {
        // Clears an earlier error so it does not stay beside a new attempt's result.
        tvError.text = ""
        val callback = object : ResponseCallback<Response<AppUser>> {
            override fun handleResponse(response: Response<AppUser>?) {
                // A reply without user data counts as a failure and shows the failed text with
                // -1000 in place of a server code.
                val user = response?.data ?: return showError(getString(R.string.start_error_failed, "-1000"))
                // The user is saved before navigating, because the e-mail and personal information
                // pages read it back through LoginFlow.appUser.
                LoginFlow.saveAppUser(user)
                if (newAccount) {
                    LoginFlow.afterSignUp(this@LoginActivity)
                } else {
                    LoginFlow.openMain(this@LoginActivity)
                }
                finish()
            }

            override fun handleError(error: String) {
                showError(errorText(error))
            }
        }
        NetWorkUtils.post(path, body, LoginResponseHandler(this, callback, null), null, this)
    }

    /**
     * Maps the server's known refusal codes to their own messages: 10001 is no such user, 10002 is
     * a wrong password and 10003 is a user that already exists. Any other code, e.g. "500", shows
     * inside the general failed text.
     */
    private fun errorText(code: String) = when (code) {
        "10001" -> getString(R.string.start_error_no_user)
        "10002" -> getString(R.string.start_error_wrong_password)
        "10003" -> getString(R.string.start_error_user_exists)
        else -> getString(R.string.start_error_failed, code)
    }

    private fun showError(text: String) {
        tvError.text = text
    }
}
