/*
 * Shows a GPS signal-strength icon that follows the shared GpsStatusMonitor. Construction reads
 * four level drawables and two satellite-count thresholds from XML attributes, and fills any gaps
 * with bundled icons. The listener is registered on attach and removed on detach. Satellite-count
 * callbacks go through pushSatellites and updateSignal to setSignalStrength, and a stop callback
 * resets the level to none. Each change invalidates the view so that onDraw paints the drawable
 * for the current level.
 */
package com.veltavia.gpsstatus;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.gps.status.GpsStatusListener;
import app.gps.status.GpsStatusMonitor;

public class GpsStatusImageView extends ImageView {

    /**
     * Level codes held in signalStrength; onDraw maps each of the four to one drawable, and any
     * other value paints nothing.
     */
    public final int strengthNone = 0;
    public final int strengthWeak = 1;
    public final int strengthMedium = 2;
    public final int strengthStrong = 3;

    public int signalStrength = strengthNone;

    public Drawable noSignalDrawable;
    public Drawable weakDrawable;
    public Drawable mediumDrawable;
    public Drawable strongDrawable;

    public GpsStatusMonitor gpsMonitor;

    /**
     * Only stop and satellite-count events change the level; start, searching and first-fix leave
     * it as it is.
     */
    public GpsStatusListener gpsListener = new GpsStatusListener() {
        @Override
        public void onSearching() {

        }

        @Override
        public void onStop() {
            pushSignalStrength(GpsStatusImageView.this, strengthNone);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFirstFix() {

        }

        @Override
        public void onSatellitesChanged(int totalSatellite, int fixedSatellite) {
            pushSatellites(GpsStatusImageView.this, totalSatellite, fixedSatellite);
        }
    };

    /**
     * Inclusive upper bounds for weak and medium. With the defaults 4 and 7, 4 satellites gives
     * weak, 5 gives medium and 8 gives strong; XML attributes may override both.
     */
    public int threshold12 = 4;
    public int threshold23 = 7;
    public static void pushSignalStrength(GpsStatusImageView self, int signalStrength) {
        self.setSignalStrength(signalStrength);
    }
    public static void pushSatellites(GpsStatusImageView self, int totalSatellite, int fixedSatellite) {
        self.updateSignal(totalSatellite, fixedSatellite);
    }

    private void setSignalStrength(int value) {
        signalStrength = value;
        // Schedules a redraw so onDraw picks the new level's drawable.
        invalidate();
    }
    // The level is chosen from the first satellite count against the two thresholds.
    public final void updateSignal(int totalSatellites, int fixedSatellites) {
        // This path never yields strengthNone; only onStop sets that level.
        if(totalSatellites <= threshold12) {
            setSignalStrength(strengthWeak);
        } else if(totalSatellites <= threshold23) {
            setSignalStrength(strengthMedium);
        } else {
            setSignalStrength(strengthStrong);
        }
    }
    public Context context;


    public GpsStatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public GpsStatusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public GpsStatusImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.GpsStatusImageView, 0, 0);

        noSignalDrawable = a.getDrawable(R.styleable.GpsStatusImageView_drawable0);
        weakDrawable = a.getDrawable(R.styleable.GpsStatusImageView_drawable1);
        mediumDrawable = a.getDrawable(R.styleable.GpsStatusImageView_drawable2);
        strongDrawable = a.getDrawable(R.styleable.GpsStatusImageView_drawable3);

        // The field values serve as fallbacks; field initializers have already run when a
        // constructor calls this, so an absent attribute keeps 4 or 7.
        threshold12 = a.getInt(R.styleable.GpsStatusImageView_thr_1_2, threshold12);
        threshold23 = a.getInt(R.styleable.GpsStatusImageView_thr_2_3, threshold23);

        // Must come after every read from the array, which is not touched afterwards.
        a.recycle();

        // Set up defaults
        if(noSignalDrawable == null) {
            noSignalDrawable = getResources().getDrawable(R.drawable.ic_gps_0_24dp);
        }
        if(weakDrawable == null) {
            weakDrawable = getResources().getDrawable(R.drawable.ic_gps_1_24dp);
        }
        if(mediumDrawable == null) {
            mediumDrawable = getResources().getDrawable(R.drawable.ic_gps_2_24dp);
        }
        if(strongDrawable == null) {
            strongDrawable = getResources().getDrawable(R.drawable.ic_gps_3_24dp);
        }

        // Takes the monitor instance through the application context rather than the view's own
        // context.
        gpsMonitor = GpsStatusMonitor.getInstance(context.getApplicationContext());
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Receives status changes while the view is in a window.
        gpsMonitor.addListener(gpsListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration on attach, so a detached view stops receiving callbacks.
        gpsMonitor.removeListener(gpsListener);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the ImageView's own image is not painted; only the level
        // drawable is.
        switch (signalStrength) {
            case strengthNone:
                noSignalDrawable.draw(canvas);
                break;
            case strengthWeak:
                weakDrawable.draw(canvas);
                break;
            case strengthMedium:
                mediumDrawable.draw(canvas);
                break;
            case strengthStrong:
                strongDrawable.draw(canvas);
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All four drawables get the full measured size, so a level change needs no new measure
        // before drawing.
        noSignalDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        weakDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        mediumDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        strongDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

}
