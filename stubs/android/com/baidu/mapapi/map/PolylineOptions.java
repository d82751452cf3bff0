// Stand-in for Baidu map's PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    int mWidth = 5;
    int mColor = 0xFF000000;
    boolean mGeodesic;
    final List<LatLng> mPoints = new ArrayList<>();

    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions isGeodesic(boolean geodesic) {
        mGeodesic = geodesic;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        mPoints.clear();
        // A null list just empties the points; Baidu's points() throws on it.
        if (points != null) mPoints.addAll(points);
        return this;
    }
}
