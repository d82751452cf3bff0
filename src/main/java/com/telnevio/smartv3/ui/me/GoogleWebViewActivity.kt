package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/**
 * A web page in the app: the address mArg0 (a payment page, for one), with mArg1 telling what
 * opened it (2: an order's payment). Back closes it.
 */
class GoogleWebViewActivity : BaseActivity() {

    lateinit var mWebView: WebView

    override fun layoutId(): Int = R.layout.watchface_activity_web

    override fun init(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.abh_title_center).text = mArg0
        mWebView = findViewById(R.id.web_view)
        mWebView.settings.javaScriptEnabled = true
        mArg0?.let { mWebView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mWebView.canGoBack()) mWebView.goBack() else super.onBackPressed()
    }
}
