/*
 * Hosts one AdBanner inside a RelativeLayout and drives its load, pause, resume and destroy calls,
 * either from the host's lifecycle or from the caller. The ad unit id and autoLoad flag come from
 * XML attributes. When the context is a LifecycleOwner, an inner observer maps lifecycle events to
 * those calls and then passes each event to an optional client observer. loadAdView can be vetoed
 * by a condition lambda, which is reported to the listener as a failure. Otherwise it replaces any
 * existing banner with a new one that loads into this view.
 */
package com.telnevio.smartv3.view.ad

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ad.AdBanner
import com.telnevio.smartv3.biz.ad.AdListener
import com.telnevio.smartv3.biz.ad.LoadAdError
import kotlin.jvm.JvmOverloads
import Logging.Logger

class AdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "AdContainerView"
        const val FIXED_SIZE_TEST_AD_ID =
            "ca-app-pub-3940256099942544/6300978111" // Sample ID for testing ONLY!
        const val ADAPTIVE_SIZE_TEST_AD_ID =
            "ca-app-pub-3940256099942544/9214589741" // Sample ID for testing ONLY!

        private fun logDebug(message: String) = Logger.d("$TAG -> $message")
    }

    // Lifecycle Observer of the Host Activity.
    private var mHostActivityObserver: LifecycleEventObserver? = null

    private var adBanner: AdBanner? = null

    // User set loading listener for the AdBanner.
    protected var listener: AdListener? = null
    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    internal var isAdLoaded = false

    internal val showOnConditionMessage = "showOnCondition lambda returned false, " +
            "AdContainerView will not load an Ad."

    internal val makeSureToHandleLifecycleMessage =
        "Make sure to call the resume, pause, destroy lifecycle methods."

    // Variables for XML.
    internal var adUnitId: String = ADAPTIVE_SIZE_TEST_AD_ID
    fun getAdUnitId(): String = adUnitId

    protected var autoLoad = false

    // TOOLS

    internal val transparent = ColorDrawable(Color.TRANSPARENT)

    internal var parentMayHaveAListView = false

    // LIFECYCLE

    init {
        if (context is LifecycleOwner) { // Listen to the Host Activity's lifecycle.
            // The observer is only registered when the view is built on the main thread; otherwise
            // nothing is hooked and the caller must call resumeAd, pauseAd and destroyAd.
            if (isMainThread) context.lifecycle.addObserver(HostActivityObserver())
        } else {
            logDebug("Context is not a FragmentActivity. $makeSureToHandleLifecycleMessage")
        }

        // Load attributes.
        val attributes: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.AdContainerView, 0, 0)
        try {
            // A missing adUnitId attribute falls back to the adaptive test unit.
            this.adUnitId = attributes.getString(R.styleable.AdContainerView_adUnitId)
                ?: ADAPTIVE_SIZE_TEST_AD_ID
            autoLoad = attributes.getBoolean(R.styleable.AdContainerView_autoLoad, false)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            attributes.recycle()
        }
    }

    private val isMainThread: Boolean
        get() = Thread.currentThread() == Looper.getMainLooper().thread

    private inner class HostActivityObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // Auto-loading uses the XML ad unit id and the full screen width in pixels, with
                // no list-view flag and no condition.
                Lifecycle.Event.ON_CREATE -> if (autoLoad) loadAdView(
                    adUnitId,
                    ScreenUtils.getScreenWidth(),
                    false,
                    null
                )
                Lifecycle.Event.ON_RESUME -> resumeAd()
                Lifecycle.Event.ON_PAUSE -> pauseAd()
                Lifecycle.Event.ON_DESTROY -> destroyAd()
                Lifecycle.Event.ON_ANY -> {}
                Lifecycle.Event.ON_START -> {}
                Lifecycle.Event.ON_STOP -> {}
            }
            // So clients can listen to the Host Activity Observer if needed.
            if (null != mHostActivityObserver)
                // The client observer is called after this view has handled the event, so on
                // ON_DESTROY the banner is already gone.
                mHostActivityObserver!!.onStateChanged(source, event)
        }
    }

    // WHEN THE PARENT VIEW IS DETACHED (OR SCREEN IS NAVIGATED AWAY FROM).
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the last loadAdView call passed parentHasListView = true, detaching keeps the banner,
        // and the caller then has to destroy it.
        if (!parentMayHaveAListView) destroyAd()
    }

    /**
     * Works when no banner exists; clearing children and isAdLoaded leaves the view empty for the
     * next load.
     */
    fun destroyAd() {
        adBanner?.destroy()
        adBanner = null
        isAdLoaded = false
        this.removeAllViews()
    }

    fun loadAdView(
        adUnitId: String = this.adUnitId,
        adWidth: Int = 0,
        parentHasListView: Boolean = false,
        showOnCondition: (() -> Boolean)? = null,
    ) {
        // The flag is stored before the condition check, so even a vetoed load changes how
        // detaching behaves.
        this.parentMayHaveAListView = parentHasListView

        if (adUnitId == FIXED_SIZE_TEST_AD_ID || adUnitId == ADAPTIVE_SIZE_TEST_AD_ID) {
            logDebug("Current adUnitId is a Test Ad Unit, make sure to use your own in Production!")
        }

        // A veto is reported as onAdFailed with code -1, so the listener still gets an outcome. No
        // banner is created, and any existing one is left as is.
        if (null != showOnCondition && !showOnCondition()) {
            logDebug(showOnConditionMessage)

            // Don't forget to propagate the event.
            listener?.onAdFailed(LoadAdError(-1, showOnConditionMessage))

            return
        }

        adBanner?.destroy()
        // The listener value is passed at construction, so a later setAdListener call does not
        // reach this banner.
        adBanner = AdBanner(context, adUnitId, adWidth, listener)
        adBanner?.loadAd(this)
    }

    /**
     * Returns null when no banner exists.
     */
    fun pauseAd(): Unit? = adBanner?.pause()

    fun resumeAd(): Unit? = adBanner?.resume()

    fun setHostActivityObserver(lifecycleEventObserver: LifecycleEventObserver) {
        mHostActivityObserver = lifecycleEventObserver
    }

    fun removeAd() = destroyAd()

    /**
     * Converts this view's laid-out width from pixels to dp, truncating; for example, 1080 px at
     * density 2.75 gives 392. Before layout the width is 0, so the result is 0.
     */
    fun getCurrentOrientationAnchoredAdaptiveBannerAdWidth(): Int {
        val outMetrics = DisplayMetrics()

        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            // Below API R this path requires the context to be a FragmentActivity.
            @Suppress("DEPRECATION") (context as FragmentActivity).windowManager.defaultDisplay
        }

        if (Build.VERSION.SDK_INT >= 30) {
            display?.getRealMetrics(outMetrics)
        } else {
            @Suppress("DEPRECATION") display?.getMetrics(outMetrics)
        }

        // Only the density is read from the metrics; the display size itself is unused.
        val density = outMetrics.density

        val adWidthPixels = this.width

        return (adWidthPixels / density).toInt()
    }

}
