// Stand-in for Baidu map's BitmapDescriptorFactory.
package com.baidu.mapapi.map;

/**
 * Keeps only the id; Baidu's factory loads the image.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
