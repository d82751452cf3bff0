/*
 * Every step runs inside the send button's click listener: the typed text is checked, the project
 * id, the signed-in user's identity, the content and the contact go to NetWorkUtils.post, and the
 * callback either closes the page or writes the failure into the error text view. Non-success
 * codes are sent through the same handleError as network errors, so every failure reaches the user
 * the same way.
 */
package com.telnevio.smartv3.ui.me

import RequestMode.ResponseCallback
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * The user's feedback: the text and a contact are sent to the server (/feedback/add) with the
 * signed-in user's identity; sent, the page closes. An empty text is refused.
 */
class FeedbackActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_feedback

    override fun initView() {
        val etContent = findViewById<EditText>(R.id.feedback_content)
        val etContact = findViewById<EditText>(R.id.feedback_contact)
        val tvError = findViewById<TextView>(R.id.feedback_error)
        findViewById<Button>(R.id.feedback_send).setOnClickListener {
            val content = etContent.text.toString().trim()
            // Content is trimmed first, so text of only spaces counts as empty and no request goes
            // out; the contact may be left empty.
            if (content.isEmpty()) return@setOnClickListener tvError.setText(R.string.feedback_error_empty)
            val body = mapOf(
                Api.PROJECT_ID to Api.DEFAULT_PROJECT_ID.toString(),
                Api.IDENTITY to ProjectManager.userIdentity,
                CONTENT to content,
                CONTACT to etContact.text.toString().trim()
            )
            NetWorkUtils.post(URL, body, object : ResponseCallback<Response<Any>> {
                override fun handleResponse(response: Response<Any>?) {
                    // Only CODE_SUCCESS counts as sent; a null response or any other code is
                    // passed on as text, so a null response shows "null".
                    if (response?.code != NetWorkUtils.CODE_SUCCESS) return handleError(response?.code.toString())
                    ToastUtils.showLong(R.string.feedback_sent)
                    finish()
                }

                override fun handleError(error: String) {
                    // The page stays open after a failure, so the user can send again without
                    // retyping.
                    tvError.text = getString(R.string.start_error_failed, error)
                }
            }, null, this)
        }
    }

    companion object {
        /**
         * The relative path handed to NetWorkUtils.post.
         */
        const val URL = "/feedback/add"
        const val CONTENT = "content"
        const val CONTACT = "contact"
    }
}
