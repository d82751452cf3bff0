package com.telnevio.smartv3.ui.me

/**
 * The web feedback page (ProjectManager.openFeedback with custom tabs on), address in "mArg0".
 */
class WebViewV2Activity : WebViewActivity()
