// Stand-in for Baidu map's TextureMapView: a plain view that draws its BaiduMap's overlays (lines,
// markers as dots, text labels, heat points) on a flat background; no tiles are fetched.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mZoomControls = true;
    private boolean mScaleControl = true;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Only stored; no zoom buttons or scale bar are drawn, unlike Baidu's view.
     */
    public void showZoomControls(boolean show) {
        mZoomControls = show;
    }

    public void showScaleControl(boolean show) {
        mScaleControl = show;
    }

    /**
     * Empty, as is onPause; Baidu's view resumes and pauses rendering here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only clears overlays; Baidu's view frees the map.
     */
    public void onDestroy() {
        mMap.mOverlays.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mMap.mTouchListener != null) mMap.mTouchListener.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mMap.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(40, 60, 40) : Color.rgb(236, 234, 228));
        Projection p = mMap.getProjection();
        // Drawn as translucent circles in the gradient's first colour, not as Baidu's
        // density-coloured heat map.
        if (mMap.mHeatMap != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mMap.mHeatMap.mGradient != null ? mMap.mHeatMap.mGradient.mColors[0] : Color.RED);
            mPaint.setAlpha(120);
            for (LatLng ll : mMap.mHeatMap.mData) {
                android.graphics.Point pt = p.toScreenLocation(ll);
                canvas.drawCircle(pt.x, pt.y, mMap.mHeatMap.mRadius, mPaint);
            }
            mPaint.setAlpha(255);
        }
        for (Overlay o : mMap.mOverlays) {
            if (o.mOptions instanceof PolylineOptions) {
                PolylineOptions l = (PolylineOptions) o.mOptions;
                Path path = new Path();
                for (int i = 0; i < l.mPoints.size(); i++) {
                    android.graphics.Point pt = p.toScreenLocation(l.mPoints.get(i));
                    if (i == 0) path.moveTo(pt.x, pt.y);
                    else path.lineTo(pt.x, pt.y);
                }
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(l.mWidth);
                mPaint.setColor(l.mColor);
                canvas.drawPath(path, mPaint);
            } else if (o.mOptions instanceof MarkerOptions) {
                MarkerOptions m = (MarkerOptions) o.mOptions;
                // Icon, anchor, flat and z-index are ignored here: each marker is a fixed red dot.
                if (m.mPosition == null) continue;
                android.graphics.Point pt = p.toScreenLocation(m.mPosition);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.RED);
                canvas.drawCircle(pt.x, pt.y, 12, mPaint);
            } else if (o.mOptions instanceof TextOptions) {
                TextOptions t = (TextOptions) o.mOptions;
                if (t.mPosition == null) continue;
                android.graphics.Point pt = p.toScreenLocation(t.mPosition);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextSize(t.mFontSize);
                float width = mPaint.measureText(t.mText);
                if (t.mBgColor != 0) {
                    mPaint.setColor(t.mBgColor);
                    canvas.drawRect(pt.x - width / 2, pt.y - t.mFontSize, pt.x + width / 2, pt.y, mPaint);
                }
                mPaint.setColor(t.mFontColor);
                canvas.drawText(t.mText, pt.x - width / 2, pt.y - 2, mPaint);
            }
        }
    }
}
