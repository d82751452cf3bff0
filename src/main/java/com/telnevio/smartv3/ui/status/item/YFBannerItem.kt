/*
 * Shows a banner ad inside a list item and hides the item whenever no ad is loaded. Binding
 * attaches an ad listener and a global layout listener to the container, and the first layout pass
 * while isFirstLoad is false starts a load sized to the container's width. Ad callbacks update
 * isLoaded and isLoading, then call initView, which sets itemHidden from isLoaded. A host resume
 * with nothing loaded or loading, or an AD_STATE_CHANGE event while ads are enabled, clears
 * isFirstLoad so the next layout pass loads again.
 */
package com.telnevio.smartv3.ui.status.item

import eventbus.EventTag
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ad.YFAdError
import com.telnevio.smartv3.biz.ad.YFAdListener
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.view.ad.YFAdContainerView
import Logging.Logger

class YFBannerItem : BaseDslItem() {

    private lateinit var adContainerView: YFAdContainerView
    private var isLoading = false
    private var isLoaded = false
    /**
     * False means the next layout pass may start a load; it is set to true as soon as a load
     * starts.
     */
    private var isFirstLoad = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var layoutListenerView: YFAdContainerView? = null
    private val TAG = "YFBannerItem"

    override val initEvent = true

    override fun layoutId() = R.layout.status_item_banner_yf

    override fun bindView(itemHolder: DslViewHolder) {
        adContainerView = itemHolder.v<YFAdContainerView>(R.id.adContainerView)!!.apply {
            setAdListener(object : YFAdListener {
                override fun onAdSuccess() {
                    Logger.log("$TAG -> Ad State : Loaded")
                    isLoaded = true
                    isLoading = false
                    initView()
                }

                override fun onYFAdFailed(error: YFAdError) {
                    Logger.log("$TAG -> Ad State : Error, Info: ${error.code}, ${error.msg}")
                    isLoaded = false
                    isLoading = false
                    initView()
                }

                override fun onAdExposure() {
                    Logger.log("$TAG -> Ad State : Exposure")
                }

                override fun onAdClosed() {
                    Logger.log("$TAG -> Ad State : Closed")
                    isLoaded = false
                    initView()
                }
            })
            //生命周期监听
            setHostActivityObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    Logger.log("$TAG -> Ad State : Lifecycle, Event: $event, isLoaded: $isLoaded, isLoading: $isLoading")
                    // Only reset when idle and empty, so a resume during a pending load or with an
                    // ad showing does not start a second load.
                    if (!isLoaded && !isLoading) {
                        isFirstLoad = false
                    }
                }
            }
            //初始化视窗后
            layoutListener?.let { layoutListenerView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
            layoutListenerView = this
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                // Load only once until isFirstLoad is reset
                if (!isFirstLoad) {
                    isFirstLoad = true
                    isLoading = true
                    // Width is read inside the layout callback, after the container has been
                    // measured, rather than at bind time, when a view not yet laid out reports
                    // zero.
                    val viewWidth = width
                    Logger.log("$TAG -> Ad State : loadAdView viewWidth:$viewWidth, id:${this.adUnitId}")
                    //加载广告
                    adContainerView.loadAdView(viewWidth = viewWidth, preLoad = true, adCount = 1)
                }
            }
            viewTreeObserver.addOnGlobalLayoutListener(listener)
            layoutListener = listener
        }
    }

    override fun initView() {
        // The item stays hidden until onAdSuccess sets isLoaded, and a failure or close hides it
        // again.
        itemHidden = !isLoaded
    }

    @EventTag(tag = "AD_STATE_CHANGE")
    fun onAdStateChange(data: Any) {
        val adEnabled = ProductManager.isAdEnabled()
        Logger.log("$TAG -> Ad State : onAdStateChange $adEnabled")
        // When ads are disabled, the flag is left as it is, so this event allows no new load.
        if (adEnabled) {
            // Allow the next layout pass to load the ad again
            isFirstLoad = false
        }
    }
}
