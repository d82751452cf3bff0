// Stand-in for Baidu map's OverlayOptions: what BaiduMap.addOverlay draws.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
