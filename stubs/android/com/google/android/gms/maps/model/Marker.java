// Stand-in for Google Maps' Marker: a marker on a GoogleMap, removable.
package com.google.android.gms.maps.model;

public final class Marker {
    private final Runnable mOnRemove;
    private final LatLng mPosition;

    public Marker(LatLng position, Runnable onRemove) {
        mPosition = position;
        mOnRemove = onRemove;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void remove() {
        mOnRemove.run();
    }
}
