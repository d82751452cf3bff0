// Stand-in for Google Maps' BitmapDescriptor: a marker image by resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }
}
