package com.telnevio.smartv3.ui.device.watchface

import android.os.Bundle
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/**
 * The online watch-face store: the catalogue of the server, grouped by category, in its fragment.
 */
class WatchFaceActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.watchface_activity_fragment

    override fun init(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.watch_face_category_default)
    }
}
