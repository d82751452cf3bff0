// Stand-in for Baidu map's Overlay: something drawn on a BaiduMap, removable.
package com.baidu.mapapi.map;

public class Overlay {
    private final BaiduMap mMap;
    final OverlayOptions mOptions;

    Overlay(BaiduMap map, OverlayOptions options) {
        mMap = map;
        mOptions = options;
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
