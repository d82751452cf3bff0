// Stand-in for Baidu map's CoordinateConverter. This stand-in's map draws plain degrees, so convert()
// returns the point unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        GPS
    }

    private LatLng mPoint;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        mPoint = point;
        return this;
    }

    public LatLng convert() {
        return mPoint;
    }
}
