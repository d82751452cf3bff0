/*
 * Shows a banner ad inside a DSL list and keeps the row hidden until an ad arrives. bindView
 * registers ad callbacks, a host lifecycle observer and a global-layout listener. The listener
 * starts a load once the container has been laid out, and the ad callbacks then update the flags
 * and the row's visibility. A new load can start only after isFirstLoad is cleared, either on
 * resume when nothing is loaded or loading, or on an ad-state event while ads are enabled.
 */
package com.telnevio.smartv3.ui.ai.item

import eventbus.EventTag
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ad.ADPCAdError
import com.telnevio.smartv3.biz.ad.ADPCAdListener
import com.telnevio.smartv3.ble.ProductManager
import com.telnevio.smartv3.view.ad.ADPCAdContainerView
import Logging.Logger

class AIADPCBannerItem : BaseDslItem() {

    private val TAG = "AIADPCBannerItem"
    override val initEvent: Boolean = true
    private lateinit var adContainerView: ADPCAdContainerView

    /**
     * isFirstLoad allows one load until it is cleared, isLoading marks a request in flight, and
     * isLoaded records a received ad.
     */
    private var isFirstLoad = false
    private var isLoaded = false
    private var isLoading = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var layoutListenerView: ADPCAdContainerView? = null

    /**
     * Each ad callback calls this again, so the row's hidden state follows isLoaded.
     */
    override fun initView() {
        itemHidden = !isLoaded
    }

    override fun bindView(itemHolder: DslViewHolder) {
        adContainerView = itemHolder.v<ADPCAdContainerView>(R.id.adContainerView)!!

        adContainerView.setAdListener(object : ADPCAdListener {

            override fun onADClosed() {
                Logger.i("${TAG} -> Ad State : Closed")
                isLoaded = false
                initView()
            }

            override fun onADError(error: ADPCAdError) {
                Logger.i("${TAG} -> Ad State : Error, Info: ${error.code}, ${error.msg}")
                isLoaded = false
                isLoading = false
                initView()
            }

            override fun onADPresent() {
                Logger.i("${TAG} -> Ad State : Present")
            }

            override fun onADReceive() {
                Logger.i("${TAG} -> Ad State : Loaded")
                isLoaded = true
                isLoading = false
                initView()
            }

        })

        adContainerView.setHostActivityObserver { lifecycleOwner, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    Logger.i("${TAG} -> Ad State : Lifecycle, Event: $event, isLoaded: $isLoaded, isLoading: $isLoading")
                    // After an error, isFirstLoad stays true, so without this reset no new load
                    // would start. The reset loads nothing itself; it only lets the next layout
                    // pass start the load.
                    if (!isLoaded && !isLoading) {
                        isFirstLoad = false
                    }
                }

                else -> {
                }
            }
        }

        // The width, unit id and load all come from the view bound here
        val containerView = adContainerView
        // On rebinding, this detaches the listener left on the previously bound view, so that view
        // does not keep starting loads.
        layoutListener?.let { layoutListenerView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A listener that is no longer the current one removes itself on its next
                // callback.
                if (layoutListener !== this) {
                    containerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }
                // Global layout fires on every layout pass, and this flag lets only the first pass
                // load. For example, a first pass at width 1080 loads a 1080-wide banner, and
                // later passes do nothing.
                if (!isFirstLoad) {
                    isFirstLoad = true
                    isLoading = true
                    val viewWidth = containerView.width
                    Logger.i("${TAG} -> Ad State : loadAdView viewWidth:${viewWidth}" + ", id:" + containerView.adUnitId)
                    containerView.loadAdView(viewWidth = viewWidth, isBanner = true)
                }
            }
        }
        layoutListener = listener
        layoutListenerView = containerView
        containerView.viewTreeObserver.addOnGlobalLayoutListener(listener)

    }

    override fun layoutId(): Int {
        return R.layout.ai_item_banner_adpc
    }

    @EventTag(tag = "AD_STATE_CHANGE")
    fun onAdStateChange(data: Any) {
        val ad = ProductManager.isAdEnabled()
        Logger.i("${TAG} -> Ad State : onAdStateChange $ad")
        // Unlike the resume path, this reset does not check isLoaded or isLoading.
        if (ad) {
            isFirstLoad = false
        }
    }

}
