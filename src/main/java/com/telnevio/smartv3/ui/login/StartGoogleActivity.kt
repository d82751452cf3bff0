package com.telnevio.smartv3.ui.login

import android.widget.Button
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.app.ProjectManager

/**
 * The start screen of a Google build (ProjectManager.useGoogleLogin): Google's sign-in beside the
 * app's own. Google sign-in is not available here (no sign-in service is linked): it answers as a
 * signed-out user, so the page says so and the app's own sign-in stays the way in.
 */
class StartGoogleActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_start_google

    override fun initView() {
        val tvTip = findViewById<TextView>(R.id.start_google_tip)
        tvTip.setText(ProjectManager.thirdPartyTipRes)
        findViewById<Button>(R.id.start_google).setOnClickListener {
            tvTip.setText(R.string.start_google_signed_out)
        }
        findViewById<Button>(R.id.start_go).setOnClickListener {
            LoginFlow.next(this)
            if (LoginFlow.isPrivacyAgreed) finish()
        }
    }
}
