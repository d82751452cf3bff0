// Stand-in for Baidu map's LatLngBounds: the box around the included points.
package com.baidu.mapapi.model;

public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
    }

    public static final class Builder {
        private double mNorth = -90, mSouth = 90, mEast = -180, mWest = 180;
        private boolean mAny;

        public Builder include(LatLng point) {
            if (point == null) return this;
            mAny = true;
            mNorth = Math.max(mNorth, point.latitude);
            mSouth = Math.min(mSouth, point.latitude);
            mEast = Math.max(mEast, point.longitude);
            mWest = Math.min(mWest, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (!mAny) return new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
            return new LatLngBounds(new LatLng(mNorth, mEast), new LatLng(mSouth, mWest));
        }
    }
}
