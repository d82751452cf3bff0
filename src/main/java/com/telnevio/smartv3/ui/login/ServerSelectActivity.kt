/*
 * Lists the fixed region URLs as radio buttons made in code and copies the checked one into the
 * address field, which can also be edited. OK stores the field's text.
 */
package com.telnevio.smartv3.ui.login

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.util.SpStore

/**
 * Chooses the server: one of ApiUrls' regions or an address typed in. The choice is stored as
 * API_BASE_URL, which every request reads.
 */
class ServerSelectActivity : BaseActivity() {

    private val urls = listOf(ApiUrls.iotSolutionUrl, ApiUrls.aliCloudUrl, ApiUrls.iotSolutionCUrl, ApiUrls.iotSolutionEgUrl)

    override fun layoutId() = R.layout.activity_server_select

    override fun initView() {
        val group = findViewById<RadioGroup>(R.id.server_select_group)
        val etUrl = findViewById<EditText>(R.id.server_select_url)
        etUrl.setText(Api.BASE_URL)
        urls.forEachIndexed { index, url ->
            group.addView(RadioButton(this).apply {
                // Ids start at 1 so that checkedId - 1 is the index into urls, e.g. id 2 gives
                // aliCloudUrl.
                id = index + 1
                text = url
                isChecked = url == Api.BASE_URL
            })
        }
        group.setOnCheckedChangeListener { _, checkedId -> etUrl.setText(urls[checkedId - 1]) }
        findViewById<Button>(R.id.server_select_ok).setOnClickListener {
            val url = etUrl.text.toString().trim()
            // Text that does not start with "http" is ignored: nothing is stored and the page
            // stays open.
            if (url.startsWith("http")) {
                SpStore.User.put("API_BASE_URL", url)
                finish()
            }
        }
    }
}
