package com.telnevio.smartv3.ui.device.dialpay

import android.os.Bundle
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.dialpay.fragment.PayOnlineMoveFragment
import com.telnevio.smartv3.ui.device.dialpay.fragment.PayOnlineWatchFaceFragment

/**
 * The watch-face store with paid faces: the catalogue of the server with prices, in its fragment;
 * a category opens in full in [PayOnlineMoveFragment].
 */
class WatchFaceDialPayActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.watchface_activity_fragment

    override fun init(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.watch_face_category_default)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, PayOnlineWatchFaceFragment()).commit()
        }
    }

    /** Shows all faces of [category] (its name and id), with Back returning to the store. */
    fun openCategory(typeName: String, typeId: Int) {
        val fragment = PayOnlineMoveFragment()
        fragment.arguments = Bundle().apply {
            putString("mArg0", typeName)
            putInt("mArg1", typeId)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).addToBackStack(null).commit()
    }
}
