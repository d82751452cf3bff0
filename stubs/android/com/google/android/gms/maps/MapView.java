// Stand-in for Google Maps' MapView: a plain view that hands out its GoogleMap (on the main thread) and
// draws the map's lines and markers on a flat background; no tiles are fetched.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap mMap = new GoogleMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * Does nothing, as do the other lifecycle calls; the real MapView must get them forwarded to
     * show a map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(mMap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE ? Color.rgb(40, 60, 40) : Color.rgb(232, 234, 237));
        Projection p = mMap.getProjection();
        for (Polyline line : mMap.mPolylines) {
            List<LatLng> pts = line.getOptions().getPoints();
            Path path = new Path();
            for (int i = 0; i < pts.size(); i++) {
                Point pt = p.toScreenLocation(pts.get(i));
                if (i == 0) path.moveTo(pt.x, pt.y);
                else path.lineTo(pt.x, pt.y);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(line.getOptions().getWidth());
            mPaint.setColor(line.getOptions().getColor());
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        for (Marker m : mMap.mMarkers) {
            if (m.getPosition() == null) continue;
            Point pt = p.toScreenLocation(m.getPosition());
            // A red 12 px dot centred on the point; Google Maps draws a pin whose bottom tip marks
            // it.
            canvas.drawCircle(pt.x, pt.y, 12, mPaint);
        }
    }
}
