package com.telnevio.smartv3.ui.login

import android.widget.Button
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.SpStore

/**
 * The privacy agreement: agreeing stores "privacy_agree" (the services and the log writer read
 * it) and goes on to the login; declining closes the page and nothing is stored.
 */
class PrivacyActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_privacy

    override fun initView() {
        findViewById<Button>(R.id.privacy_agree).setOnClickListener {
            SpStore.Low.put(LoginFlow.PRIVACY_AGREE, true)
            LoginFlow.next(this)
            finish()
        }
        findViewById<Button>(R.id.privacy_disagree).setOnClickListener { finish() }
    }
}
