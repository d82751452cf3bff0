package com.telnevio.smartv3.ui.me

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.Api

/**
 * A web page of the vendor's server (privacy policy, help), its address passed as "mArg0". The
 * pages live on the API's server, so a page of the vendor's web host is asked from the server that
 * API_BASE_URL names (the stand-in on this machine in runs and tests).
 */
open class WebViewActivity : BaseActivity() {

    lateinit var webView: WebView
        private set

    override fun layoutId() = R.layout.activity_web_view

    override fun initView() {
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(pageUrl(mArg0 ?: ""))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val VENDOR_WEB_HOST = "wearcloud.example"

        /** [url] on the API's server when it names the vendor's web host; otherwise as it is. */
        @JvmStatic
        fun pageUrl(url: String): String {
            val page = Uri.parse(url)
            val host = page.host ?: return url
            if (host != VENDOR_WEB_HOST && !host.endsWith(".$VENDOR_WEB_HOST")) return url
            val server = Uri.parse(Api.BASE_URL)
            return page.buildUpon().scheme(server.scheme).encodedAuthority(server.encodedAuthority).build().toString()
        }
    }
}
