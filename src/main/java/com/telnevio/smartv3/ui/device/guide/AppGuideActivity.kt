package com.telnevio.smartv3.ui.device.guide

import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector

/**
 * The guide after binding, one [BaseGuideFragment] page at a time; [next] moves on once the page
 * allows it ([setSwipe]). Leaving the guide pairs the watch's classic side unless a page said not
 * to ([needConnectClassic]) or it is paired already.
 */
class AppGuideActivity : BaseActivity() {
    val next by lazy { findViewById<TextView>(R.id.tv_next) }

    var needConnectClassic = true

    private val mPages: List<BaseGuideFragment> = listOf(ClassicPairGuide2Fragment())
    private var mIndex = -1

    override fun layoutId() = R.layout.activity_app_guide

    override fun initView() {
        next.setOnClickListener { if (mIndex + 1 < mPages.size) showPage(mIndex + 1) else finish() }
        showPage(0)
    }

    /** Whether the user may go on from the page shown. */
    fun setSwipe(swipe: Boolean) {
        next.isEnabled = swipe
    }

    private fun showPage(index: Int) {
        mPages.getOrNull(mIndex)?.onSlideDeselected()
        setSwipe(false)
        mIndex = index
        supportFragmentManager.beginTransaction().replace(R.id.guide_container, mPages[index]).commitNowAllowingStateLoss()
        mPages[index].onSlideSelected()
    }

    override fun finish() {
        if (needConnectClassic && !BleConnector.isBoundClassic()) BleConnector.connectClassic()
        needConnectClassic = false
        super.finish()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
