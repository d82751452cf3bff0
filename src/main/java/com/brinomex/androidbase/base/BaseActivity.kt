package com.brinomex.androidbase.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import eventbus.EventBusProvider
import java.io.Serializable

/**
 * The app's screens: the layout is set from [layoutId], then [init] and [initView] run. Openers
 * pass their arguments as the extras "mArg0" (String), "mArg1" (Int), "mArg2" (Parcelable) and
 * "mArg3" (Serializable). A screen whose [initEvent] answers true receives the event bus's posts on
 * its EventTag methods while it lives.
 */
abstract class BaseActivity : AppCompatActivity() {

    val mContext: BaseActivity get() = this

    var mArg0: String? = null
    var mArg1: Int = 0
    var mArg2: Parcelable? = null
    var mArg3: Serializable? = null

    private var mEventRegistered = false

    @LayoutRes
    abstract fun layoutId(): Int

    open fun init(savedInstanceState: Bundle?) {}

    open fun initView() {}

    open fun initEvent(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.extras?.let { extras ->
            mArg0 = extras.getString("mArg0")
            mArg1 = extras.getInt("mArg1")
            @Suppress("DEPRECATION")
            mArg2 = extras.getParcelable("mArg2")
            @Suppress("DEPRECATION")
            mArg3 = extras.getSerializable("mArg3")
        }
        setContentView(layoutId())
        init(savedInstanceState)
        initView()
        if (initEvent()) {
            EventBusProvider.eventBus().register(this)
            mEventRegistered = true
        }
    }

    override fun onDestroy() {
        if (mEventRegistered) {
            EventBusProvider.eventBus().unregister(this)
            mEventRegistered = false
        }
        super.onDestroy()
    }

    /**
     * Keeps the screen in its current orientation, so a transfer is not cut off by a rotation.
     */
    fun disableOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }
}
