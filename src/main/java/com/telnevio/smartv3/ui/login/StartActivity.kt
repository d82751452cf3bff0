package com.telnevio.smartv3.ui.login

import android.widget.Button
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager

/**
 * The launcher: the app's name and a start button, which leads to the privacy page, the login or
 * (signed in) the main screen; the server line opens the server choice.
 */
class StartActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_start

    override fun initView() {
        findViewById<Button>(R.id.start_go).setOnClickListener {
            LoginFlow.next(this)
            if (LoginFlow.isPrivacyAgreed) finish()
        }
        findViewById<TextView>(R.id.start_server).setOnClickListener {
            ProjectManager.openServerSelect(this)
        }
    }
}
