/*
 * Shows a banner ad as a list item that stays hidden until an ad loads. A global layout listener
 * starts the load, using the container's laid-out width, and isFirstLoad lets it start only once.
 * Ad callbacks update isLoaded and isLoading, then call initView to apply visibility. A host
 * resume with no ad loaded or loading, or an AD_STATE_CHANGE event while ads are enabled, clears
 * isFirstLoad so the next layout pass loads again.
 */
package com.telnevio.smartv3.ui.ai.item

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

class AIYFBannerItem : BaseDslItem() {
    private val TAG = AIYFBannerItem::class.java.simpleName
    private lateinit var adContainerView: YFAdContainerView
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var layoutListenerView: YFAdContainerView? = null

    //广告显示判断 - 避免重复加载
    private var isFirstLoad = false
    private var isLoaded = false
    private var isLoading = false

    override val initEvent: Boolean = true
    override fun layoutId(): Int {
        return R.layout.ai_item_banner_yf
    }

    override fun initView() {
        // Runs again from each ad callback, so the item is shown only after onAdSuccess.
        setItemHidden(!isLoaded)
    }

    override fun bindView(itemHolder: DslViewHolder) {
        adContainerView = itemHolder.v<YFAdContainerView>(R.id.adContainerView)!!
        adContainerView.setAdListener(object : YFAdListener {
            override fun onAdExposure() {
                Logger.log("$TAG -> Ad State : Exposure")
            }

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

            override fun onAdClosed() {
                Logger.log("$TAG -> Ad State : Closed")
                // isLoading is left unchanged here; the closed ad just hides the item.
                isLoaded = false
                initView()
            }
        })
        adContainerView.setHostActivityObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                Logger.log("$TAG -> Ad State : Lifecycle, Event: $event, isLoaded: $isLoaded, isLoading: $isLoading")
                // Skips the reset while an ad is shown or a load is pending, so neither is
                // replaced.
                if (!isLoaded && !isLoading) {
                    isFirstLoad = false
                }
            }
        }
        // the view this listener was registered on
        val containerView = adContainerView
        // bindView can run many times, so the old view's listener is removed first; otherwise
        // listeners would pile up and each could start a load.
        layoutListener?.let { layoutListenerView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListenerView = containerView
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Global layout fires on every layout pass, so this gate limits loading to once per
            // reset.
            if (!isFirstLoad) {
                isFirstLoad = true
                isLoading = true
                val index = 1
                val refresh = true
                // Read inside the layout callback so the width is the laid-out size.
                val viewWidth = containerView.width
                Logger.log("$TAG -> Ad State : loadAdView viewWidth:$viewWidth, id:${containerView.adUnitId}")
                adContainerView.loadAdView(viewWidth = viewWidth, refresh = refresh, index = index)
            }
        }
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        layoutListener = listener
    }

    @EventTag(tag = "AD_STATE_CHANGE")
    fun onAdStateChange(data: Any) {
        val shouldReloadAd = ProductManager.isAdEnabled()
        Logger.log("$TAG -> Ad State : onAdStateChange ${shouldReloadAd}")
        // When ads are disabled, the flags stay as they are and no reload is scheduled.
        if (shouldReloadAd) {
            //广告状态发生变化，下次布局时重新加载广告
            isFirstLoad = false
        }
    }
}
