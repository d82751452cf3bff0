// Stand-in for Baidu map's BaiduMap. No map tiles: it keeps the overlays, heat map, type, centre and
// zoom it is given and has its TextureMapView draw the overlays on a plain background (Web Mercator).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final TextureMapView mView;
    final List<Overlay> mOverlays = new ArrayList<>();
    HeatMap mHeatMap;
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mCompassEnabled = true;
    double mCenterLat = 39.915, mCenterLng = 116.404;
    float mZoom = 12f;
    OnMapTouchListener mTouchListener;

    BaiduMap(TextureMapView view) {
        mView = view;
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        mMapType = type;
        mView.invalidate();
    }

    /**
     * The flag is only stored here: it is private and nothing in this class reads it, so no
     * compass is drawn, unlike Baidu map, where this call shows or hides the map's compass.
     */
    public void setCompassEnable(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mTouchListener = listener;
    }

    /** The map counts as loaded once its view is laid out; the callback runs on the main thread. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) return;
        mView.post(callback::onMapLoaded);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        if (update.mBounds != null) {
            LatLngBounds b = update.mBounds;
            LatLng c = b.getCenter();
            mCenterLat = c.latitude;
            mCenterLng = c.longitude;
            mZoom = MercatorMath.fitZoom(b.southwest.latitude, b.southwest.longitude, b.northeast.latitude,
                    b.northeast.longitude, update.mWidth, update.mHeight);
        }
        if (update.mTarget != null) {
            mCenterLat = update.mTarget.latitude;
            mCenterLng = update.mTarget.longitude;
        }
        if (update.mZoom != null) mZoom = Math.max(3f, Math.min(21f, update.mZoom));
        mView.invalidate();
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(this, options);
        mOverlays.add(overlay);
        mView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        mView.invalidate();
    }

    public void addHeatMap(HeatMap heatMap) {
        if (heatMap == null) return;
        mHeatMap = heatMap;
        heatMap.mMap = this;
        mView.invalidate();
    }

    void removeHeatMap(HeatMap heatMap) {
        if (mHeatMap == heatMap) mHeatMap = null;
        mView.invalidate();
    }

    /** The view as drawn now, or null before it has a size; on the main thread. */
    public void snapshot(final SnapshotReadyCallback callback) {
        mView.post(() -> {
            Bitmap bitmap = null;
            if (mView.getWidth() > 0 && mView.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
                mView.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    double[] screenToLatLng(float x, float y) {
        return MercatorMath.screenToLatLng(mCenterLat, mCenterLng, mZoom, mView.getWidth(), mView.getHeight(), x, y);
    }

    float[] latLngToScreen(double lat, double lng) {
        return MercatorMath.latLngToScreen(mCenterLat, mCenterLng, mZoom, mView.getWidth(), mView.getHeight(), lat, lng);
    }
}
