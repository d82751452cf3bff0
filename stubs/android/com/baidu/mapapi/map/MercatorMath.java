// Part of the Baidu map stand-in: Web Mercator pixel maths (256-pixel tiles) for the plain map views.
package com.baidu.mapapi.map;

/**
 * Projects the given degrees with plain Web Mercator, where Baidu's map works in its own BD-09
 * coordinates.
 */
final class MercatorMath {
    private MercatorMath() {
    }

    private static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    private static double x(double lng, double size) {
        return (lng + 180.0) / 360.0 * size;
    }

    private static double y(double lat, double size) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
    }

    static double[] screenToLatLng(double cLat, double cLng, float zoom, int w, int h, float sx, float sy) {
        double size = worldSize(zoom);
        double wx = x(cLng, size) + (sx - w / 2.0);
        double wy = y(cLat, size) + (sy - h / 2.0);
        double lng = wx / size * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new double[]{lat, lng};
    }

    static float[] latLngToScreen(double cLat, double cLng, float zoom, int w, int h, double lat, double lng) {
        double size = worldSize(zoom);
        return new float[]{(float) (x(lng, size) - x(cLng, size) + w / 2.0), (float) (y(lat, size) - y(cLat, size) + h / 2.0)};
    }

    /** The largest zoom at which the box fits in w x h pixels (3..21). */
    static float fitZoom(double south, double west, double north, double east, int w, int h) {
        if (w <= 0 || h <= 0) return 12f;
        double dx = Math.abs(x(east, 256) - x(west, 256));
        double dy = Math.abs(y(south, 256) - y(north, 256));
        double zx = dx <= 0 ? 21 : Math.log(w / dx) / Math.log(2);
        double zy = dy <= 0 ? 21 : Math.log(h / dy) / Math.log(2);
        return (float) Math.max(3, Math.min(21, Math.min(zx, zy)));
    }
}
