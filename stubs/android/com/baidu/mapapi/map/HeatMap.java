// Stand-in for Baidu map's HeatMap: the weighted points shown on a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMap {
    final List<LatLng> mData;
    final int mRadius;
    final Gradient mGradient;
    BaiduMap mMap;

    private HeatMap(Builder b) {
        mData = new ArrayList<>(b.mData);
        mRadius = b.mRadius;
        mGradient = b.mGradient;
    }

    public void removeHeatMap() {
        if (mMap != null) mMap.removeHeatMap(this);
    }

    public static final class Builder {
        private final List<LatLng> mData = new ArrayList<>();
        private int mRadius = 12;
        /**
         * Stays null unless set, where Baidu's builder starts from its default gradient; the view
         * then paints plain red.
         */
        private Gradient mGradient;

        public Builder data(Collection<LatLng> data) {
            if (data == null || data.isEmpty()) throw new IllegalArgumentException("heat map data is empty");
            mData.clear();
            mData.addAll(data);
            return this;
        }

        public Builder radius(int radius) {
            if (radius < 10 || radius > 50) throw new IllegalArgumentException("radius must be 10..50");
            mRadius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            mGradient = gradient;
            return this;
        }

        public HeatMap build() {
            if (mData.isEmpty()) throw new IllegalStateException("heat map data is empty");
            return new HeatMap(this);
        }
    }
}
