// Stand-in for Baidu map's MapStatusUpdate: a change of centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    final LatLng mTarget;
    final Float mZoom;
    final LatLngBounds mBounds;
    final int mWidth, mHeight;

    MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mWidth = width;
        mHeight = height;
    }
}
