package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

/** A Google MapView that tells a listener of every touch on it (so a scrolling parent can let the map pan). */
class CustomGoogleMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MapView(context, attrs) {

    interface OnMapTouchListener {
        fun onMapTouch(motionEvent: MotionEvent)
    }

    private var mapTouchListener: OnMapTouchListener? = null

    fun setOnMapTouchListener(listener: OnMapTouchListener?) {
        mapTouchListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mapTouchListener?.onMapTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
}
