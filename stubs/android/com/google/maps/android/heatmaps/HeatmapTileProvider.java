// Stand-in for Google Maps utils' HeatmapTileProvider: keeps the points, radius and gradient (draws no tiles).
package com.google.maps.android.heatmaps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatmapTileProvider implements TileProvider {
    private final List<LatLng> mData;
    private final int mRadius;
    private final Gradient mGradient;

    private HeatmapTileProvider(Builder b) {
        mData = new ArrayList<>(b.mData);
        mRadius = b.mRadius;
        mGradient = b.mGradient;
    }

    public List<LatLng> getData() {
        return mData;
    }

    public static class Builder {
        private final List<LatLng> mData = new ArrayList<>();
        private int mRadius = 20;
        /**
         * Stays null unless gradient() is called. In the maps utility library the builder starts
         * from a default gradient.
         */
        private Gradient mGradient;

        public Builder data(Collection<LatLng> latLngs) {
            if (latLngs == null || latLngs.isEmpty()) throw new IllegalArgumentException("heat map data is empty");
            mData.clear();
            mData.addAll(latLngs);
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

        public HeatmapTileProvider build() {
            if (mData.isEmpty()) throw new IllegalStateException("heat map data is empty");
            return new HeatmapTileProvider(this);
        }
    }
}
