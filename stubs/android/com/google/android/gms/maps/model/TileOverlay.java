// Stand-in for Google Maps' TileOverlay: an overlay on a GoogleMap, removable.
package com.google.android.gms.maps.model;

public final class TileOverlay {
    private final TileOverlayOptions mOptions;
    private final Runnable mOnRemove;

    public TileOverlay(TileOverlayOptions options, Runnable onRemove) {
        mOptions = options;
        mOnRemove = onRemove;
    }

    public TileOverlayOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        mOnRemove.run();
    }
}
