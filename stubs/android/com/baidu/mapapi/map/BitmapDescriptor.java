// Stand-in for Baidu map's BitmapDescriptor: a marker image by resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }
}
