package com.telnevio.smartv3.ui.me

/**
 * The pay page of an order (OrderApi.buildPayUrl, address in "mArg0", "mArg1" the order kind);
 * the order stays unpaid until the server says otherwise.
 */
class GoogleWebViewActivity : WebViewActivity()
