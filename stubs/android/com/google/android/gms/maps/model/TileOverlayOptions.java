// Stand-in for Google Maps' TileOverlayOptions.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    private TileProvider mTileProvider;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        mTileProvider = provider;
        return this;
    }

    public TileProvider getTileProvider() {
        return mTileProvider;
    }
}
