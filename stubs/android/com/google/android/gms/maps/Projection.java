// Stand-in for Google Maps' Projection: screen pixels to degrees for the map's current camera (Web Mercator).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double mLat, mLng;
    private final float mZoom;
    private final int mWidth, mHeight;

    Projection(double lat, double lng, float zoom, int width, int height) {
        mLat = lat;
        mLng = lng;
        mZoom = zoom;
        mWidth = width;
        mHeight = height;
    }

    private double size() {
        // World width in raw pixels, 256 times 2 to the zoom; Google Maps sizes it in dp, 256 dp
        // at zoom 0.
        return 256.0 * Math.pow(2, mZoom);
    }

    private static double x(double lng, double size) {
        return (lng + 180.0) / 360.0 * size;
    }

    private static double y(double lat, double size) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
    }

    public LatLng fromScreenLocation(Point point) {
        double size = size();
        double wx = x(mLng, size) + (point.x - mWidth / 2.0);
        double wy = y(mLat, size) + (point.y - mHeight / 2.0);
        double n = Math.PI - 2 * Math.PI * wy / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), wx / size * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = size();
        return new Point((int) Math.round(x(latLng.longitude, size) - x(mLng, size) + mWidth / 2.0),
                (int) Math.round(y(latLng.latitude, size) - y(mLat, size) + mHeight / 2.0));
    }
}
