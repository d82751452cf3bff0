// Stand-in for Google Maps' PolylineOptions.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> mPoints = new ArrayList<>();
    private float mWidth = 10f;
    private int mColor = 0xFF000000;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) mPoints.add(p);
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }
}
