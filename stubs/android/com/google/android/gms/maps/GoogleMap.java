// Stand-in for Google Maps' GoogleMap. No tiles: it keeps the markers, lines, overlays, type and camera it
// is given, and its MapView draws the lines and markers on a flat background.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView mView;
    final List<Marker> mMarkers = new ArrayList<>();
    final List<Polyline> mPolylines = new ArrayList<>();
    final List<TileOverlay> mTileOverlays = new ArrayList<>();
    private int mMapType = MAP_TYPE_NORMAL;
    private double mLat, mLng;
    private float mZoom = 2f;

    GoogleMap(MapView view) {
        mView = view;
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int type) {
        mMapType = type;
        mView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.mTarget != null) {
            mLat = update.mTarget.latitude;
            mLng = update.mTarget.longitude;
        }
        if (update.mZoom != null) mZoom = Math.max(2f, Math.min(21f, update.mZoom));
        mView.invalidate();
    }

    public Projection getProjection() {
        return new Projection(mLat, mLng, mZoom, mView.getWidth(), mView.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] holder = new Marker[1];
        // Only the position is taken from the options; icon and anchor are ignored, so every
        // marker looks the same, unlike Google Maps.
        holder[0] = new Marker(options.getPosition(), () -> {
            mMarkers.remove(holder[0]);
            mView.invalidate();
        });
        mMarkers.add(holder[0]);
        mView.invalidate();
        return holder[0];
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline[] holder = new Polyline[1];
        holder[0] = new Polyline(options, () -> {
            mPolylines.remove(holder[0]);
            mView.invalidate();
        });
        mPolylines.add(holder[0]);
        mView.invalidate();
        return holder[0];
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        final TileOverlay[] holder = new TileOverlay[1];
        // Overlays are only kept in the list; MapView never draws them and their tile provider is
        // never asked for tiles, unlike Google Maps, which shows the tiles.
        holder[0] = new TileOverlay(options, () -> {
            mTileOverlays.remove(holder[0]);
            mView.invalidate();
        });
        mTileOverlays.add(holder[0]);
        mView.invalidate();
        return holder[0];
    }

    /** The view as drawn now, or null before it has a size; on the main thread. */
    public void snapshot(final SnapshotReadyCallback callback) {
        mView.post(() -> {
            Bitmap bitmap = null;
            if (mView.getWidth() > 0 && mView.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
                mView.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }
}
