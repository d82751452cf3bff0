// Stand-in for Google Maps' Polyline: a line on a GoogleMap, removable.
package com.google.android.gms.maps.model;

public final class Polyline {
    private final PolylineOptions mOptions;
    private final Runnable mOnRemove;

    public Polyline(PolylineOptions options, Runnable onRemove) {
        mOptions = options;
        mOnRemove = onRemove;
    }

    public PolylineOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        mOnRemove.run();
    }
}
