// Stand-in for Baidu map's Projection: screen pixels to degrees for the map's current centre and zoom.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap mMap;

    Projection(BaiduMap map) {
        mMap = map;
    }

    public LatLng fromScreenLocation(Point point) {
        double[] ll = mMap.screenToLatLng(point.x, point.y);
        return new LatLng(ll[0], ll[1]);
    }

    public Point toScreenLocation(LatLng latLng) {
        float[] xy = mMap.latLngToScreen(latLng.latitude, latLng.longitude);
        return new Point(Math.round(xy[0]), Math.round(xy[1]));
    }
}
